package fr.pcsoft.wdjava.ui.canvas;

import fr.pcsoft.wdjava.ui.style.AbstractStyle;
import fr.pcsoft.wdjava.ui.style.Style;

/**
 * A canvas that stands for the one of the parent style.
 */
public class InheritedCanvas extends Canvas {

	public InheritedCanvas() {
		super(-1);
	}

	@Override
	public boolean isInherited() {
		return true;
	}

	/** The canvas of the style's parent, inherited in turn; the null canvas if there is none. */
	public Canvas resolve(AbstractStyle style) {
		Style parent = style.getParentStyle();
		Object canvas = parent == null ? null : parent.getProperty(Style.ID_CANVAS, true);
		return canvas == null ? NullCanvas.getInstance() : (Canvas) canvas;
	}
}
