/*
 * Checks that DateTimeEditor takes a compact date string as the field value and exposes its
 * weekday. It also checks that MaskFormatter upper-cases letters for U positions, keeps the
 * literal dash and refuses a character that doesn't fit.
 */
package fr.pcsoft.wdjava.ui.mask;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DateEditingTest {

	@Test
	public void dateSetIntoTheEditorBecomesTheFieldValue() {
		InputMaskTest.Field field = new InputMaskTest.Field("");
		DateTimeEditor editor = new DateTimeEditor(field, true);
		assertEquals("20240315", editor.setValue("20240315", true));
		assertEquals(5, editor.getDate().getDayOfWeek());
	}

	@Test
	public void maskFormatterConvertsLettersAndRejectsWrongCharacters() {
		MaskFormatter formatter = new MaskFormatter();
		formatter.setMask("UU-##");
		// "ab1" fills the mask as "AB-1_", and the caret ends at 4, just past the 1, with the dash
		// stepped over.
		formatter.insertText(0, 4, "ab1");
		assertEquals("AB-1_", formatter.getFormattedText());
		assertEquals(4, formatter.getCaretPosition());
		// "x" at index 3 falls on a # slot and is refused, leaving the text unchanged.
		formatter.insertText(3, 1, "x");
		assertEquals("AB-1_", formatter.getFormattedText());
	}
}
