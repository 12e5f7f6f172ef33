package fr.pcsoft.wdjava.ui.mask;

import static org.junit.Assert.assertEquals;

import com.rallevo.androidalarm.wdgen.GWDPAndroidAlarm;

import java.util.Calendar;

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
		formatter.setRawText("UU-##");
		formatter.insertText(0, 4, "ab1");
		assertEquals("AB-1_", formatter.getFormattedText());
		formatter.insertText(3, 1, "x");
		assertEquals("AB-1_", formatter.getFormattedText());
	}

	private static String dateIn(int field, int amount) {
		Calendar cal = Calendar.getInstance();
		cal.add(field, amount);
		return String.format("%1$tY%1$tm%1$td", cal);
	}

	@Test
	public void relativeLabelsCountFromToday() {
		new GWDPAndroidAlarm() {
			@Override
			public String getFormatMasqueDureeRelative(int index) {
				return index == 7 ? "yesterday" : "in %1 year(s) %2 month(s)";
			}
		};
		RelativeDateFormatter formatter = new RelativeDateFormatter();
		assertEquals("yesterday", formatter.formatRelativeDate(dateIn(Calendar.DAY_OF_MONTH, -1)));
		assertEquals("in 1 year(s) 2 month(s)", formatter.formatRelativeDate(dateIn(Calendar.MONTH, 14)));
	}
}
