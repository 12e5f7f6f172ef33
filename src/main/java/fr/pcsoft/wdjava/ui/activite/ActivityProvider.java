package fr.pcsoft.wdjava.ui.activite;

import android.app.Activity;

/**
 * The activity in front: the window activity that was last created or resumed.
 */
public final class ActivityProvider {

	private static Activity current;

	private ActivityProvider() {
	}

	public static Activity getCurrentActivity() {
		return current;
	}

	public static void setCurrentActivity(Activity activity) {
		current = activity;
	}
}
