package fr.pcsoft.wdjava.ui.champs.pub;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import fr.pcsoft.wdjava.ui.champs.WDChamp;

/**
 * STAND-IN for the ad banner control: no ad service is reached (the project's ad identifier is
 * empty). A plain light grey banner of the size that getTailleBanniere gives holds its place.
 */
public class WDChampPub extends WDChamp {

	@Override
	protected View creerVue(Context contexte) {
		View banniere = new View(contexte);
		banniere.setBackgroundColor(0xFFD0D0D0);
		return banniere;
	}

	/** A banner size in design units, width and height in one int. */
	public int calculerTailleBanniere(int largeur, int hauteur) {
		return largeur << 16 | hauteur;
	}

	public int getTailleBanniere() {
		return calculerTailleBanniere(largeur, hauteur);
	}

	@Override
	public void placer(ViewGroup parent, float echelle) {
		int taille = getTailleBanniere();
		largeur = taille >>> 16;
		hauteur = taille & 0xFFFF;
		super.placer(parent, echelle);
	}
}
