package fr.pcsoft.wdjava.ui;

import android.view.View;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.police.WDPolice;

/**
 * Base of windows and controls: name, position and size in the project's design units, visibility,
 * and the Android view that shows the element. Settings that nothing uses yet are accepted and
 * left aside.
 */
public abstract class UIElement extends WDObjet {

	protected String nom = "";
	protected int x, y, largeur, hauteur;
	protected boolean visible = true, persistant;
	protected View vue;

	/** Stands for a colour of the window's template, which the project does not hold: a placeholder. */
	public static final int COULEUR_GABARIT = 0xFF37474F;

	/**
	 * A colour of the generated code (0xBBGGRR; -1: none; other negatives: a template's colour) as an
	 * Android colour.
	 */
	public static int couleurAndroid(int couleur) {
		return couleur == -1 ? 0 : couleur < 0 ? COULEUR_GABARIT : 0xFF000000 | (couleur & 0xFF) << 16 | (couleur & 0xFF00) | (couleur >> 16 & 0xFF);
	}

	public WDPolice creerPolice(String nom, double taille, int style) {
		return new WDPolice(nom, taille, style);
	}

	public void setNom(String nom) {
		this.nom = nom;
	}

	public String getNom() {
		return nom;
	}

	public View getVue() {
		return vue;
	}

	public void setPositionInitiale(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void setTailleInitiale(int largeur, int hauteur) {
		this.largeur = largeur;
		this.hauteur = hauteur;
	}

	public void setVisibleInitial(boolean visible) {
		setVisible(visible);
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
		if (vue != null) {
			vue.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
		}
	}

	public boolean isVisible() {
		return visible;
	}

	public void setPersistant(boolean persistant) {
		this.persistant = persistant;
	}

	/** Shows the associated file at that path as the background. */
	protected void setFond(String chemin) {
		int id = WDProjet.getInstance().getIdFichierAssocie(chemin);
		if (id != 0) {
			vue.setBackgroundResource(id);
		}
	}

	public void terminerInitialisation() {
	}

	public void setQuid(long quid) {
		this.quid = quid;
	}

	public void setChecksum(String checksum) {
		this.checksum = checksum;
	}

	public void setType(int type) {
	}

	public void setNote(String note) {
	}

	public void setMenuContextuelSysteme() {
	}

	public void setTailleMin(int largeur, int hauteur) {
	}

	public void setTailleMax(int largeur, int hauteur) {
	}

	// Persistence: the element's identity for its storage and the node the storage keeps it under.
	protected long quid;
	protected String checksum = "";
	private String noeudPersistance = "";
	private int typeSupportPersistance = -1;

	public boolean isPersistant() {
		return persistant;
	}

	public long getQUID() {
		return quid;
	}

	public String getChecksum() {
		return checksum;
	}

	public String getNomNoeudPersistance() {
		return noeudPersistance;
	}

	public int getTypeSupportPersistance() {
		return typeSupportPersistance;
	}

	public void setNomNoeudPersistance(String nom, int typeSupport) {
		noeudPersistance = nom;
		typeSupportPersistance = typeSupport;
	}

	public String _getNom() {
		return nom;
	}

	public boolean isFenetre() {
		return false;
	}

	public boolean isChamp() {
		return false;
	}

	public boolean isColonne() {
		return false;
	}

	/** The element that holds this one, or null. */
	public UIElement getPere() {
		return null;
	}

	/** The window this element belongs to, or null. */
	public WDFenetre getFenetreMere() {
		return null;
	}
}
