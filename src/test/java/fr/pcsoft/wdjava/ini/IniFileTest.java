/*
 * Exercises IniFile.write and read on a file in a temporary folder. A missing key yields the given
 * default, and section and key names match without regard to case. A later write replaces an
 * earlier value. A null value deletes one key, a null key deletes the whole section, and other
 * sections keep their entries.
 */
package fr.pcsoft.wdjava.ini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaine;

public class IniFileTest {

	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	@Test
	public void writesReadsReplacesAndANullKeyOrValueDeletes() {
		String ini = new File(dossier.getRoot(), "a.ini").getPath();
		assertEquals("none", IniFile.read("win", "x", "none", ini));
		assertTrue(IniFile.write("win", new WDChaine("x"), new WDChaine("1"), ini));
		// The boolean true is read back below as "1" from this section.
		assertTrue(IniFile.write("other", new WDChaine("x"), new WDChaine(true), ini));
		assertTrue(IniFile.write("WIN", new WDChaine("y"), new WDChaine("a=b"), ini));
		// The key is written as "X" in this section and read back as "x", so this write replaces
		// the earlier "1".
		IniFile.write("win", new WDChaine("X"), new WDChaine("2"), ini);
		assertEquals("2", IniFile.read("win", "x", null, ini));
		assertEquals("a=b", IniFile.read("win", "Y", null, ini));
		assertEquals("1", IniFile.read("other", "x", null, ini));
		assertTrue(IniFile.write("win", new WDChaine("x"), WDObjet.NULL, ini));
		// A second delete of the same key reports false.
		assertFalse(IniFile.write("win", new WDChaine("x"), WDObjet.NULL, ini));
		assertEquals("a=b", IniFile.read("win", "y", null, ini));
		assertTrue(IniFile.write("win", WDObjet.NULL, WDObjet.NULL, ini));
		// Removing a section that is already gone also reports false, and the read below then
		// falls back to its null default.
		assertFalse(IniFile.write("win", WDObjet.NULL, WDObjet.NULL, ini));
		assertNull(IniFile.read("win", "y", null, ini));
		assertEquals("1", IniFile.read("other", "x", null, ini));
	}
}
