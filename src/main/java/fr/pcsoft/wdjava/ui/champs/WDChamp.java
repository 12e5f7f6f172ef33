package fr.pcsoft.wdjava.ui.champs;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.UIElement;
import fr.pcsoft.wdjava.ui.WDElementContainer;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.police.WDPolice;

/**
 * Base of the controls. A control is created while its window opens and makes its view at once;
 * the window places it. As a value it reads as its caption (subclasses: their value).
 */
public abstract class WDChamp extends WDElementContainer implements PersistableControl {

	private static final int[] CADRAGE_H = {Gravity.LEFT, Gravity.CENTER_HORIZONTAL, Gravity.RIGHT};
	private static final int[] CADRAGE_V = {Gravity.TOP, Gravity.CENTER_VERTICAL, Gravity.BOTTOM};

	protected WDFenetre fenetre;
	protected String libelle = "";
	protected int altitude, etat, numTab;
	protected boolean navigable, presenceLibelle;
	protected WDPolice police;

	protected WDChamp() {
		vue = creerVue(WDProjet.getInstance().getFenetreCourante().getActivite());
	}

	/** The view that shows this control. */
	protected abstract View creerVue(Context contexte);

	public void initialiserObjet() {
	}

	public void setFenetre(WDFenetre fenetre) {
		this.fenetre = fenetre;
	}

	public void setLibelle(String libelle) {
		this.libelle = libelle;
		if (vue instanceof TextView) {
			((TextView) vue).setText(libelle);
		}
	}

	public WDObjet getLibelle() {
		return new WDChaineU(libelle);
	}

	@Override
	public String getString() {
		return libelle;
	}

	public void setAltitude(int altitude) {
		this.altitude = altitude;
	}

	public int getAltitude() {
		return altitude;
	}

	public void setEtatInitial(int etat) {
		this.etat = etat;
	}

	public void setNavigable(boolean navigable) {
		this.navigable = navigable;
		vue.setFocusable(navigable);
	}

	public void setNumTab(int numTab) {
		this.numTab = numTab;
	}

	public void setPresenceLibelle(boolean presenceLibelle) {
		this.presenceLibelle = presenceLibelle;
	}

	/** Caption colour (0xBBGGRR, negative: the theme's) and font. */
	public void setStyleLibelle(int couleur, WDPolice police, int option) {
		this.police = police;
		if (couleur >= 0 && vue instanceof TextView) {
			((TextView) vue).setTextColor(couleurAndroid(couleur));
		}
	}

	/** Aligns the caption: 0 left/top, 1 centre, 2 right/bottom. */
	protected void aligner(int horizontal, int vertical) {
		((TextView) vue).setGravity(CADRAGE_H[horizontal] | CADRAGE_V[vertical]);
	}

	/** Puts the view in the window's layout at its design position and size times the scale. */
	public void placer(ViewGroup parent, float echelle) {
		FrameLayout.LayoutParams place = new FrameLayout.LayoutParams(Math.round(largeur * echelle), Math.round(hauteur * echelle));
		place.leftMargin = Math.round(x * echelle);
		place.topMargin = Math.round(y * echelle);
		if (police != null && vue instanceof TextView) {
			((TextView) vue).setTextSize(TypedValue.COMPLEX_UNIT_PX, police.getTaille() * echelle);
			((TextView) vue).setTypeface(police.getTypeface());
		}
		parent.addView(vue, place);
	}

	public void setPlan(int plan) {
	}

	public void setAncrageInitial(int ancrage, int x, int y, int largeur, int hauteur) {
	}

	/** The outer frame: accepted, not drawn yet. */
	public void setCadreExterieur(int type, int couleurFond, int couleur, int couleurOmbre, int rayonX, int rayonY) {
	}

	@Override
	public boolean isChamp() {
		return true;
	}

	@Override
	public UIElement getPere() {
		return fenetre;
	}

	@Override
	public WDFenetre getFenetreMere() {
		return fenetre;
	}
}
