/*
 * Checks CharsetMapping's lookups between locales, language ids, code pages, LCIDs and charset
 * names, plus the process-wide application charset, which only accepts names the JVM supports. The
 * expected numbers are the mapping's own values; the second test restores the charset it changes
 * so that later tests see the original.
 */
package fr.pcsoft.wdjava.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import fr.pcsoft.wdjava.core.erreur.WDException;

import java.nio.charset.Charset;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CharsetMappingTest {

	@Test
	public void mapsLanguagesToCodePagesAndCharsets() {
		assertEquals(12, CharsetMapping.getLocaleId(Locale.FRENCH));
		// a country does not hide the language
		assertEquals(12, CharsetMapping.getLocaleId(Locale.FRANCE));
		assertEquals(7, CharsetMapping.getLocaleId(Locale.GERMANY));
		assertEquals(17, CharsetMapping.getLocaleId(Locale.JAPAN));
		assertEquals(18, CharsetMapping.getLocaleId(Locale.KOREA));
		assertEquals(128, CharsetMapping.getCodePage(17));
		assertEquals(238, CharsetMapping.getCodePage(5));
		assertEquals(45, CharsetMapping.getLcid(3, 0));
		// A pair with no entry is expected to come back as Locale.UK.
		assertEquals(Locale.UK, CharsetMapping.getLocale(99, 0));
		// Charset id 1 maps to the JVM's default charset name.
		assertEquals(Charset.defaultCharset().name(), CharsetMapping.getCharsetName(1));
	}

	@Test
	public void theApplicationCharsetMustBeSupported() {
		// The current charset is shared process-wide, so it is saved here and restored in finally
		// whatever the outcome.
		String before = CharsetMapping.getCurrentCharset();
		try {
			CharsetMapping.setCurrentCharset("UTF-16LE");
			// Id 255 returns whatever charset is currently set.
			assertEquals("UTF-16LE", CharsetMapping.getCharsetName(255));
			try {
				// An unknown name throws WDException; reaching fail() means it was accepted.
				CharsetMapping.setCurrentCharset("no-such-charset");
				fail();
			} catch (WDException expected) {
			}
			// A refused name leaves the previous setting as it was.
			assertEquals("UTF-16LE", CharsetMapping.getCurrentCharset());
		} finally {
			CharsetMapping.setCurrentCharset(before);
		}
	}
}
