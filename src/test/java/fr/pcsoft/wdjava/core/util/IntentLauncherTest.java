/*
 * Checks that IntentLauncher starts activities with the right intents, read from the Robolectric
 * shadows, and that a missing local file throws CodedException.
 */
package fr.pcsoft.wdjava.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.rallevo.androidalarm.StartApp;

import fr.pcsoft.wdjava.core.exceptions.CodedException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IntentLauncherTest {

	private Activity activity;

	/**
	 * Runs before each test, so every test has an open activity that records the intents it
	 * starts.
	 */
	@Before
	public void openActivity() throws Exception {
		activity = StartApp.demarrer();
	}

	@Test
	public void opensAUrl() throws Exception {
		IntentLauncher.openLocation("https://example.org/page?q=1");
		// The intent the activity starts carries the same URI as its data.
		assertEquals(Uri.parse("https://example.org/page?q=1"), shadowOf(activity).getNextStartedActivity().getData());
	}

	@Test
	public void opensTheApplicationDetails() {
		// Started from the application context, so the intent needs FLAG_ACTIVITY_NEW_TASK; its
		// data ends with the package name.
		IntentLauncher.openAppDetails(null);
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertTrue(intent.getDataString().endsWith(RuntimeEnvironment.getApplication().getPackageName()));
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test(expected = CodedException.class)
	public void aMissingFileIsAnError() throws Exception {
		// A path to a file that does not exist throws CodedException instead of starting anything.
		IntentLauncher.openLocation("/no/such/file.txt");
	}
}
