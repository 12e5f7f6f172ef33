/*
 * Checks that a FileStorage given only the name "alarm.ini" works on that file in the
 * application's files directory: an INI file written there by IniFile is removed by clearAll,
 * which returns true.
 */
package fr.pcsoft.wdjava.persistence;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.ini.IniFile;

@RunWith(RobolectricTestRunner.class)
public class FileStorageTest {

	@Test
	public void aRelativePathIsKeptInTheFilesDirectory() {
		// The context is set first; the test expects the bare name to resolve inside this
		// context's files directory.
		WDAppManager.setContext(RuntimeEnvironment.getApplication());
		File fichier = new File(RuntimeEnvironment.getApplication().getFilesDir(), "alarm.ini");
		IniFile.write("win", new WDChaine("x"), new WDChaine("1"), fichier.getPath());
		assertTrue(new FileStorage("alarm.ini").clearAll());
		assertFalse(fichier.exists());
	}
}
