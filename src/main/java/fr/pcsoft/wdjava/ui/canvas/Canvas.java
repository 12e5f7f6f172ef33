package fr.pcsoft.wdjava.ui.canvas;

/**
 * What a style writes with on its element: the text colour (0xBBGGRR, -1: the theme's).
 */
public class Canvas {

	private final int couleur;

	public Canvas(int couleur) {
		this.couleur = couleur;
	}

	public int getCouleur() {
		return couleur;
	}

	/** True for a canvas that stands for the one of the parent style (InheritedCanvas). */
	public boolean isInherited() {
		return false;
	}
}
