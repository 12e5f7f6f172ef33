package fr.pcsoft.wdjava.ui.window;

import android.app.Activity;

import fr.pcsoft.wdjava.ui.activite.ActivityProvider;

/**
 * Readies the activity in front after a window was laid over it (the snapshot of a transition).
 */
public final class WindowInitializer {

	private WindowInitializer() {
	}

	/** Lays the front activity's window out again, so that its content is ready under the new one. */
	public static void initialize() {
		Activity activite = ActivityProvider.getCurrentActivity();
		if (activite != null) {
			activite.getWindow().getDecorView().requestLayout();
		}
	}
}
