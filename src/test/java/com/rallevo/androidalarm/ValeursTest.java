/*
 * Checks the runtime's value types without Android: integer and real arithmetic, rounding,
 * comparisons between strings and numbers, conversion to boolean, time strings turned into
 * integers, and the error from assigning to an unallocated variable.
 */
package com.rallevo.androidalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPIMath;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDReel;

public class ValeursTest {

	@Test
	public void integersStayIntegersAndDivisionGivesAReal() {
		// (30 - 8) / 10 = 2.2; the division makes the result a real even though both operands are
		// integers.
		WDObjet seuil = new WDEntier(30).opMoins(new WDEntier(8)).opDiv(10);
		assertFalse(seuil.isEntier());
		assertEquals(2.2, seuil.getDouble(), 0);
		// Integer plus integer stays an integer, while adding a real (the next line) makes the
		// result a real.
		assertTrue(new WDEntier(7).opPlus(200).isEntier());
		assertFalse(new WDEntier(7).opPlus(new WDReel(0.5)).isEntier());
		// Rounding -2.345 to two places is expected to give -2.35, so the half rounds away from
		// zero.
		assertEquals(-2.35, WDAPIMath.arrondi(new WDReel(-2.345), 2).getDouble(), 0);
		WDEntier entier = new WDEntier();
		// Assigning a real to an integer truncates it: 2.7 becomes 2.
		entier.setValeur(new WDReel(2.7));
		assertEquals(2, entier.getInt());
	}

	@Test
	public void stringsCompareAsStringsElseAsNumbers() {
		assertTrue(new WDChaineU("ACTIVE").opEgal("ACTIVE"));
		// Comparison is case-sensitive: "ACTIVE" does not equal "active".
		assertFalse(new WDChaineU("ACTIVE").opEgal("active"));
		// A string against an integer compares as numbers (10 > 9); two strings compare as text,
		// where "10" comes before "9".
		assertTrue(new WDChaineU("10").opSup(new WDEntier(9)));
		assertFalse(new WDChaineU("10").opSup(new WDChaineU("9")));
		assertTrue(new WDReel(-0.0).opEgal(0));
		WDBooleen b = new WDBooleen();
		// Any non-zero integer becomes true.
		b.setValeur(new WDEntier(3));
		assertTrue(b.getBoolean());
	}

	@Test
	public void timeCountsHundredthsSinceMidnight() {
		// "12345678" is read as 12 h 34 min 56 s 78 hundredths: 4,320,000 + 204,000 + 5,600 + 78 =
		// 4,529,678 hundredths since midnight.
		assertEquals(12 * 360000 + 34 * 6000 + 56 * 100 + 78, WDAPIDate.heureVersEntier(new WDChaineU("12345678")).getInt());
	}

	@Test(expected = WDException.class)
	public void anUnallocatedVariableTakesNoValue() {
		// The shared unallocated reference refuses any value and throws WDException instead.
		WDVarNonAllouee.ref.setValeur(1);
	}
}
