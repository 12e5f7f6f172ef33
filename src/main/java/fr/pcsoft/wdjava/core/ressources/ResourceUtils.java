package fr.pcsoft.wdjava.core.ressources;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;

import java.io.File;
import java.io.InputStream;

/**
 * The files that the project ships as resources (its associated files), found by their names.
 */
public class ResourceUtils {

	private static int getResourceId(String name) {
		WDProjet project = WDProjet.getInstance();
		return project == null ? 0 : project.getIdFichierAssocie(name);
	}

	/**
	 * A stream on the resource shipped under the given name, null if no resource has that name.
	 */
	public static InputStream getResourceStream(String name) {
		int id = getResourceId(name);
		return id == 0 ? null : WDAppManager.getContext().getResources().openRawResource(id);
	}

	/**
	 * The URI of the resource shipped under the given name, else of the file at that path.
	 */
	public static Uri getUri(String path) {
		int id = getResourceId(path);
		if (id == 0) {
			return Uri.fromFile(new File(path));
		}
		Context context = WDAppManager.getContext();
		return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + id);
	}
}
