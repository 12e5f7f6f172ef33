package fr.pcsoft.wdjava.api;

import android.app.AlertDialog;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * Dialogs with the user.
 */
public final class WDAPIDialogue {

	private WDAPIDialogue() {
	}

	/** Shows the message over the open window (with none open, it goes to the log). */
	public static void info(String message) {
		WDFenetre fenetre = WDProjet.getInstance().getFenetreCourante();
		if (fenetre == null) {
			DebugLog.warning(message);
			return;
		}
		new AlertDialog.Builder(fenetre.getActivite()).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
	}
}
