/*
 * Opens the app's window first, then checks that the Play services check shows a dialog on it with
 * a non-empty message.
 */
package fr.pcsoft.wdjava.core.util;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.rallevo.androidalarm.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilsTest {

	@Test
	public void showsWhyGooglePlayServicesCannotBeUsed() throws Exception {
		StartApp.demarrer();
		DeviceUtils.checkGooglePlayServices();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertTrue(shadowOf(dialog).getMessage().length() > 0);
	}
}
