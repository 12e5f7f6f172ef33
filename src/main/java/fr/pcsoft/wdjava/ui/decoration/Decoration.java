package fr.pcsoft.wdjava.ui.decoration;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import fr.pcsoft.wdjava.ui.UIElement;

/**
 * A colour laid on an element as its background or border (0xBBGGRR).
 */
public class Decoration {

	private final int couleur;

	public Decoration(int couleur) {
		this.couleur = couleur;
	}

	public Drawable creerDrawable() {
		return new ColorDrawable(UIElement.couleurAndroid(couleur));
	}
}
