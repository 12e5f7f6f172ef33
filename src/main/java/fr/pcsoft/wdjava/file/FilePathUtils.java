package fr.pcsoft.wdjava.file;

/**
 * Paths of the project's files.
 */
public final class FilePathUtils {

	private FilePathUtils() {
	}

	/** The path itself if it is absolute, else the same path under the application's files directory. */
	public static String resolve(String chemin) {
		return FileUtils.getFile(chemin).getPath();
	}
}
