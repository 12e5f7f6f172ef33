package fr.pcsoft.wdjava.api;

import android.content.ContentResolver;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.File;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;

/**
 * Plays sounds: one at a time, through MediaPlayer.
 */
public final class WDAPIMedia {

	private static MediaPlayer lecteur;

	private WDAPIMedia() {
	}

	/** son("") stops the sound that plays. */
	public static void son(String nom) {
		son(nom, 0);
	}

	/**
	 * Stops the sound that plays, then plays the associated file of that name (its resource's URI;
	 * else the file at that path) once. The options are not used.
	 */
	public static void son(String nom, int options) {
		if (lecteur != null) {
			lecteur.release();
			lecteur = null;
		}
		if (!nom.isEmpty()) {
			Context contexte = WDAppManager.getContext();
			int id = WDProjet.getInstance().getIdFichierAssocie(nom);
			lecteur = MediaPlayer.create(contexte, id != 0 ? Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + contexte.getPackageName() + "/" + id) : Uri.fromFile(new File(nom)));
			if (lecteur != null) {
				lecteur.start();
			}
		}
	}
}
