package fr.pcsoft.wdjava.ui.activite;

import android.app.Activity;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * Gives the activity in front: the one of the project's open window.
 */
public final class ActivityProvider {

	private ActivityProvider() {
	}

	/** The open window's activity, or null when no window is open. */
	public static Activity getCurrentActivity() {
		WDFenetre fenetre = WDProjet.getInstance().getFenetreCourante();
		return fenetre == null ? null : fenetre.getActivite();
	}
}
