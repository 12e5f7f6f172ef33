package fr.pcsoft.wdjava.ui.dialogue;

import android.app.Activity;
import android.app.AlertDialog;

import fr.pcsoft.wdjava.ui.activite.ActivityProvider;

/**
 * Shows the runtime's dialogs over the current activity.
 */
public class DialogManager {

	private static final DialogManager instance = new DialogManager();

	public static DialogManager getInstance() {
		return instance;
	}

	/**
	 * Shows the message of the error with the given code; false if there is no activity to show it over.
	 */
	public boolean showErrorDialog(int code, String message) {
		Activity activity = ActivityProvider.getCurrentActivity();
		if (activity == null || activity.isFinishing()) {
			return false;
		}
		new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
		return true;
	}
}
