package fr.pcsoft.wdjava.ui.champs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.UIElement;
import fr.pcsoft.wdjava.ui.WDElementContainer;
import fr.pcsoft.wdjava.ui.cadre.Cadre;
import fr.pcsoft.wdjava.ui.canvas.Canvas;
import fr.pcsoft.wdjava.ui.decoration.Decoration;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.police.WDPolice;
import fr.pcsoft.wdjava.ui.style.ElementStyle;
import fr.pcsoft.wdjava.ui.style.FrameStyle;
import fr.pcsoft.wdjava.ui.style.Style;

/**
 * Base of the controls. A control is created while its window opens and makes its view at once;
 * the window places it. As a value it reads as its caption (subclasses: their value).
 */
public abstract class WDChamp extends WDElementContainer implements PersistableControl {

	private static final int[] CADRAGE_H = {Gravity.LEFT, Gravity.CENTER_HORIZONTAL, Gravity.RIGHT};
	private static final int[] CADRAGE_V = {Gravity.TOP, Gravity.CENTER_VERTICAL, Gravity.BOTTOM};
	/** The states of the styles: at rest, hovered, pressed. */
	public static final int REPOS = 0, SURVOL = 1, ENFONCE = 2;
	/** The states in the order that Android matches them, and as Android's states. */
	private static final int[] ORDRE = {ENFONCE, SURVOL, REPOS};
	private static final int[][] ETATS_ANDROID = {{android.R.attr.state_pressed}, {android.R.attr.state_hovered}, {}};

	protected WDFenetre fenetre;
	protected String libelle = "";
	protected int altitude, etat, numTab;
	protected boolean navigable, presenceLibelle;
	protected WDPolice police;
	/** The frame and the caption's style in each state (REPOS, SURVOL, ENFONCE); a state without one takes the one at rest. */
	protected final FrameStyle[] stylesCadre = new FrameStyle[3];
	protected final ElementStyle[] stylesLibelle = new ElementStyle[3];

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

	/** The view that shows the control. */
	public View getCompPrincipal() {
		return vue;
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

	public boolean isNavigable() {
		return navigable;
	}

	public void setNumTab(int numTab) {
		this.numTab = numTab;
	}

	public int getNumTab() {
		return numTab;
	}

	public void setPresenceLibelle(boolean presenceLibelle) {
		this.presenceLibelle = presenceLibelle;
	}

	/** Caption colour (0xBBGGRR, -1: the theme's) and font. */
	public void setStyleLibelle(int couleur, WDPolice police, int option) {
		setStyleLibelleEtat(REPOS, couleur, -1, police);
	}

	/** The caption's style in that state: its colour, background (0xBBGGRR, -1: none) and font. */
	protected void setStyleLibelleEtat(int etat, int couleur, int couleurFond, WDPolice police) {
		this.police = police;
		stylesLibelle[etat] = new ElementStyle(new Canvas(couleur), null, couleurFond == -1 ? null : new Decoration(couleurFond));
	}

	/** The frame in that state: its kind, colours (0xBBGGRR, -1: none) and corner radii (see Cadre). */
	protected void setStyleCadreEtat(int etat, int type, int couleurFond, int couleur, int couleurOmbre, int rayonX, int rayonY) {
		stylesCadre[etat] = new FrameStyle(new Cadre(type, couleurFond, couleur, couleurOmbre, rayonX, rayonY), null, null, null);
	}

	/**
	 * Draws the styles at that scale: in each state the caption's background and the frame lie over
	 * the view's own background (its image), and the caption takes its colour.
	 */
	protected void appliquerStyles(float echelle) {
		StateListDrawable fonds = new StateListDrawable();
		int[] couleurs = new int[ORDRE.length];
		boolean avecFond = false, avecCouleur = false;
		for (int i = 0; i < ORDRE.length; i++) {
			ElementStyle styleLibelle = stylesLibelle[ORDRE[i]] != null ? stylesLibelle[ORDRE[i]] : stylesLibelle[REPOS];
			FrameStyle styleCadre = stylesCadre[ORDRE[i]] != null ? stylesCadre[ORDRE[i]] : stylesCadre[REPOS];
			ArrayList<Drawable> couches = new ArrayList<Drawable>();
			Decoration fond = styleLibelle == null ? null : (Decoration) styleLibelle.getProperty(Style.ID_BACKGROUND, true);
			if (fond != null) {
				couches.add(fond.creerDrawable());
			}
			Drawable dessinCadre = styleCadre == null ? null : ((Cadre) styleCadre.getProperty(Style.ID_FRAME, true)).creerDrawable(echelle);
			if (dessinCadre != null) {
				couches.add(dessinCadre);
			}
			avecFond |= !couches.isEmpty();
			fonds.addState(ETATS_ANDROID[i], new LayerDrawable(couches.toArray(new Drawable[0])));
			int couleur = styleLibelle == null ? -1 : ((Canvas) styleLibelle.getProperty(Style.ID_CANVAS, true)).getCouleur();
			avecCouleur |= couleur != -1;
			couleurs[i] = couleur != -1 ? couleurAndroid(couleur)
					: vue instanceof TextView ? ((TextView) vue).getTextColors().getColorForState(ETATS_ANDROID[i], 0) : 0;
		}
		if (avecFond) {
			Drawable image = vue.getBackground();
			vue.setBackground(image == null ? fonds : new LayerDrawable(new Drawable[] {image, fonds}));
		}
		if (avecCouleur && vue instanceof TextView) {
			((TextView) vue).setTextColor(new ColorStateList(ETATS_ANDROID, couleurs));
		}
	}

	/** Aligns the caption: 0 left/top, 1 centre, 2 right/bottom. */
	protected void aligner(int horizontal, int vertical) {
		((TextView) vue).setGravity(CADRAGE_H[horizontal] | CADRAGE_V[vertical]);
	}

	/** Puts the view in the window's layout at its design position and size times the scale. */
	public void placer(ViewGroup parent, float echelle) {
		appliquerStyles(echelle);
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

	/** The outer frame: its kind, colours (0xBBGGRR, -1: none) and corner radii (see Cadre). */
	public void setCadreExterieur(int type, int couleurFond, int couleur, int couleurOmbre, int rayonX, int rayonY) {
		setStyleCadreEtat(REPOS, type, couleurFond, couleur, couleurOmbre, rayonX, rayonY);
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
