package fr.pcsoft.wdjava.ui.police;

import android.graphics.Typeface;

/**
 * A font as the generated code gives it (creerPolice): a family, a size (negative: in points, at the
 * design's 96 units per inch; else in design units) and style bits (1: bold).
 */
public class WDPolice {

	private final String nom;
	private final double taille;
	private final int style;

	public WDPolice(String nom, double taille, int style) {
		this.nom = nom;
		this.taille = taille;
		this.style = style;
	}

	/** The size in design units. */
	public float getTaille() {
		return (float) (taille < 0 ? -taille * 96 / 72 : taille);
	}

	public Typeface getTypeface() {
		return Typeface.create(nom, (style & 1) != 0 ? Typeface.BOLD : Typeface.NORMAL);
	}
}
