package fr.pcsoft.wdjava.core.application;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;

import fr.pcsoft.wdjava.core.debug.DebugLog;

import java.io.File;

/**
 * Holds the application's context, given by the first activity of the project that starts.
 */
public final class WDAppManager {

	private static Context contexte;

	private WDAppManager() {
	}

	public static Context getContext() {
		return contexte;
	}

	public static void setContext(Context context) {
		contexte = context.getApplicationContext();
	}

	public static ContentResolver getContentResolver() {
		return contexte.getContentResolver();
	}

	public static ApplicationInfo getApplicationInfo() {
		return contexte.getApplicationInfo();
	}

	/** Whether the file lies in the application's private data folder. */
	public static boolean isInternalFile(File file) {
		return file.getAbsolutePath().startsWith(getApplicationInfo().dataDir + File.separator);
	}

	public static void afficherLogApplication(String message) {
		DebugLog.log(message);
	}

	/** The application's preferences file of that name. */
	public static SharedPreferences getSharedPreferences(String nom) {
		return contexte.getSharedPreferences(nom, Context.MODE_PRIVATE);
	}
}
