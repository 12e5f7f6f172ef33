/*
 * Holds a double and reads it back as a double or as text.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * A real variable.
 */
public class WDReel extends WDObjet {

	private double valeur;

	public WDReel() {
	}

	public WDReel(double valeur) {
		this.valeur = valeur;
	}

	@Override
	public void setValeur(WDObjet valeur) {
		this.valeur = valeur.getDouble();
	}

	@Override
	public double getDouble() {
		return valeur;
	}

	@Override
	public String getString() {
		// A whole finite value prints without a fraction, so 3.0 gives "3" while 2.5 gives "2.5";
		// infinities and NaN fall through to Double.toString.
		return valeur == Math.rint(valeur) && !Double.isInfinite(valeur) ? Long.toString((long) valeur) : Double.toString(valeur);
	}
}
