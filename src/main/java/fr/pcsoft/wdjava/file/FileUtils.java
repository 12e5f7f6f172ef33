package fr.pcsoft.wdjava.file;

import android.webkit.MimeTypeMap;

import fr.pcsoft.wdjava.core.application.WDAppManager;

import java.io.File;

public class FileUtils {

	/**
	 * The file at the given path; a relative path is taken in the application's files directory.
	 */
	public static File getFile(String path) {
		File file = new File(path);
		return file.isAbsolute() ? file : new File(WDAppManager.getContext().getFilesDir(), path);
	}

	/**
	 * The MIME type that the file's extension stands for, "" if it is unknown.
	 */
	public static String getMimeType(File file) {
		String name = file.getName();
		int dot = name.lastIndexOf('.');
		String type = dot < 0 ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase());
		return type == null ? "" : type;
	}
}
