package fr.pcsoft.wdjava.core.application;

import android.content.Context;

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
}
