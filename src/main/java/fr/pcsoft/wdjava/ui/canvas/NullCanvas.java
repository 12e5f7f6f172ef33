package fr.pcsoft.wdjava.ui.canvas;

/**
 * The canvas of a style that gives none: the theme's colour.
 */
public final class NullCanvas extends Canvas {

	private static final NullCanvas instance = new NullCanvas();

	private NullCanvas() {
		super(-1);
	}

	public static NullCanvas getInstance() {
		return instance;
	}
}
