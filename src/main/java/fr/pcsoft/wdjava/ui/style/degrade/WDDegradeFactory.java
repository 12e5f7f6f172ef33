package fr.pcsoft.wdjava.ui.style.degrade;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;

import fr.pcsoft.wdjava.ui.UIElement;

/**
 * Builds the gradients that the generated code declares.
 */
public final class WDDegradeFactory {

	private WDDegradeFactory() {
	}

	/**
	 * A linear gradient through the colours (0xBBGGRR) along the angle in degrees (0: left to right,
	 * 90: bottom to top); positions (in percent) place the inner colours, else they are evenly spaced.
	 */
	public static IWDDegrade creerDegrade_GEN(final int[] couleurs, final int angle, final int[] positions) {
		final int[] argb = new int[couleurs.length];
		for (int i = 0; i < couleurs.length; i++) {
			argb[i] = UIElement.couleurAndroid(couleurs[i]);
		}
		final float[] arrets;
		if (positions != null && positions.length == couleurs.length - 2) {
			arrets = new float[couleurs.length];
			arrets[couleurs.length - 1] = 1;
			for (int i = 0; i < positions.length; i++) {
				arrets[i + 1] = positions[i] / 100f;
			}
		} else {
			arrets = null;
		}
		return new IWDDegrade() {
			@Override
			public Drawable creerDrawable() {
				ShapeDrawable fond = new ShapeDrawable(new RectShape());
				fond.setShaderFactory(new ShapeDrawable.ShaderFactory() {
					@Override
					public Shader resize(int largeur, int hauteur) {
						double a = Math.toRadians(angle);
						float dx = (float) Math.cos(a) * largeur / 2, dy = (float) -Math.sin(a) * hauteur / 2;
						return new LinearGradient(largeur / 2f - dx, hauteur / 2f - dy, largeur / 2f + dx, hauteur / 2f + dy, argb, arrets, Shader.TileMode.CLAMP);
					}
				});
				return fond;
			}
		};
	}
}
