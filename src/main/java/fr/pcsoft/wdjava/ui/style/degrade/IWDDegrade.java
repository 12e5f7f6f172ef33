package fr.pcsoft.wdjava.ui.style.degrade;

import android.graphics.drawable.Drawable;

/**
 * A colour gradient used as a background.
 */
public interface IWDDegrade {

	Drawable creerDrawable();
}
