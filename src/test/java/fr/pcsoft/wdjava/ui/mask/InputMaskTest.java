/*
 * Drives InputMask through a minimal EditableField stub. It covers upper-case mode on typed and
 * set text, and grouped display in the SIREN and SIRET modes while getRawText keeps the digits
 * alone. It also covers filters that append a check digit and select it, and a label in the
 * started application whose mask formats text set on it.
 */
package fr.pcsoft.wdjava.ui.mask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rallevo.androidalarm.StartApp;

import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.champs.EditableField;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Robolectric: the modes with an error message read WDResMessages, which logs through Android.
@RunWith(RobolectricTestRunner.class)
public class InputMaskTest {

	/** A text control: its displayed text, a caret at its end, and the internal value it is given. */
	static class Field implements EditableField {
		final String text;
		String value;

		Field(String text) {
			this.text = text;
		}

		public String getTexteAffiche() {
			return text;
		}

		public int getDebutSelection() {
			return text.length();
		}

		public int getFinSelection() {
			return text.length();
		}

		public void modifValeurInterne(String valeur) {
			value = valeur;
		}

		public String getString() {
			return value;
		}
	}

	@Test
	public void upperCaseModeUpperCasesTypedAndSetText() {
		InputMask mask = new InputMask(InputMask.MODE_UPPER_CASE);
		// Only the inserted part comes back, upper-cased with its accent kept.
		assertEquals("É", mask.insertAt(new Field("AB"), "é", 2, 0, mask));
		assertEquals("ABÉ", mask.formatText("abé", 0, new Field("")));
		assertTrue(mask.matchesPartial("abé"));
	}

	@Test
	public void finalFormatGroupsDigitsAndKeepsRawText() {
		InputMask siren = new InputMask(InputMask.MODE_SIREN);
		// Nine digits come out as three groups of three, and the raw text keeps them without
		// spaces.
		assertEquals("732 829 320", siren.insertAtWithOptions(new Field(""), "732829320", 0, 0, true, false, siren));
		assertEquals("732829320", siren.getRawText());
		InputMask siret = new InputMask(InputMask.MODE_SIRET);
		assertEquals("732 829 320 00074", siret.formatText("73282932000074", 0, new Field("")));
	}

	@Test
	public void checkDigitFollowsTheLastDigitAndMovesTheSelection() {
		InputMask mask = new InputMask(InputMask.MODE_SIREN);
		mask.insertAt(new Field("7328293"), "2", 7, 0, mask);
		assertEquals(8, mask.getSelectionStart());
		assertEquals(9, mask.getSelectionEnd());
		// The filter returns the typed 2 followed by its check digit 0, and the selection 8 to 9
		// set above covers that added digit.
		assertEquals("20", new CheckDigitSuffixFilter(mask).filter("2", 7, new Field("7328293")));
		assertEquals("74", new CheckDigitFilter(mask).filter("7", 12, new Field("732829320000")));
		// For ISBN-10, the typed 1 comes back with a dash and a check digit.
		assertEquals("1-1", new Isbn10Filter(mask).filter("1", 10, new Field("2-07-03682")));
	}

	@Test
	public void aLabelsMaskFormatsTheTextSetOnIt() throws Exception {
		// The application must be started before champ can look up a control by name.
		StartApp.demarrer();
		WDLibelle status = (WDLibelle) StartApp.champ("STC_CurrentStatus");
		status.setMasqueSaisie(new WDChaineU("2"));
		status.setLibelle("abé");
		assertEquals("ABÉ", status.getTexteAffiche());
	}
}
