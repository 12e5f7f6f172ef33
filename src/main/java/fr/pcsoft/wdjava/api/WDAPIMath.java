/*
 * Gives the absolute value and the rounding of runtime values, as a WDEntier or a WDReel.
 */
package fr.pcsoft.wdjava.api;

import java.math.BigDecimal;
import java.math.RoundingMode;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDReel;

/**
 * Arithmetic functions.
 */
public final class WDAPIMath {

	private WDAPIMath() {
	}

	public static WDObjet abs(WDObjet valeur) {
		// An integer stays an integer. Any other value goes through its double, so a numeric
		// string gives a WDReel.
		return valeur.isEntier() ? new WDEntier(Math.abs(valeur.getInt())) : new WDReel(Math.abs(valeur.getDouble()));
	}

	/** Rounds to that many decimals, halves away from zero. */
	public static WDObjet arrondi(WDObjet valeur, int decimales) {
		// BigDecimal.valueOf takes the double's shortest decimal form, so 2.675 rounds to 2.68
		// with 2 decimals. A negative count rounds left of the point: 1250 with -2 gives 1300.
		return new WDReel(BigDecimal.valueOf(valeur.getDouble()).setScale(decimales, RoundingMode.HALF_UP).doubleValue());
	}
}
