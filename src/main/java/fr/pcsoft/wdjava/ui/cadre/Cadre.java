package fr.pcsoft.wdjava.ui.cadre;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import fr.pcsoft.wdjava.ui.UIElement;

/**
 * The frame of a control as the generated code gives it: its kind, its background, line and shadow
 * colours (0xBBGGRR, -1: none) and its corner radii in design units. Every kind fills the
 * control with the background colour; kind 2 also draws a line of the line colour round it, with
 * rounded corners.
 */
public class Cadre {

	public static final int TYPE_BORDURE = 2;

	protected final int type, couleurFond, couleur, couleurOmbre, rayonX, rayonY;

	public Cadre(int type, int couleurFond, int couleur, int couleurOmbre, int rayonX, int rayonY) {
		this.type = type;
		this.couleurFond = couleurFond;
		this.couleur = couleur;
		this.couleurOmbre = couleurOmbre;
		this.rayonX = rayonX;
		this.rayonY = rayonY;
	}

	/** The frame drawn at that scale (pixels a design unit), or null if it draws nothing. */
	public Drawable creerDrawable(float echelle) {
		boolean ligne = type == TYPE_BORDURE && couleur != -1;
		if (couleurFond == -1 && !ligne) {
			return null;
		}
		GradientDrawable dessin = new GradientDrawable();
		dessin.setColor(UIElement.couleurAndroid(couleurFond));
		if (ligne) {
			dessin.setStroke(Math.max(1, Math.round(echelle)), UIElement.couleurAndroid(couleur));
			float rx = rayonX * echelle, ry = rayonY * echelle;
			dessin.setCornerRadii(new float[] {rx, ry, rx, ry, rx, ry, rx, ry});
		}
		return dessin;
	}

	/** Frees what the frame holds: a frame of colours holds nothing more. */
	public void release() {
	}
}
