package fr.pcsoft.wdjava.ui.activite;

import android.app.Activity;

import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * An activity together with the window that it shows.
 */
public class ActivityWrapper {

	private final Activity activity;
	private final WDFenetre fenetre;

	public ActivityWrapper(Activity activity, WDFenetre fenetre) {
		this.activity = activity;
		this.fenetre = fenetre;
	}

	public Activity getActivity() {
		return activity;
	}

	public WDFenetre getFenetre() {
		return fenetre;
	}
}
