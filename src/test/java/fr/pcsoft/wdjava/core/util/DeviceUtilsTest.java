package fr.pcsoft.wdjava.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.ui.activite.ActivityProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilsTest {

	@Test
	public void tellsTheAndroidVersion() {
		assertEquals(35, DeviceUtils.getSdkVersion());
		assertEquals(android.os.Build.VERSION.RELEASE, DeviceUtils.getReleaseVersion());
		assertEquals("", DeviceUtils.lookupVersionString(99));
	}

	@Test
	public void showsWhyGooglePlayServicesCannotBeUsed() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ActivityProvider.setCurrentActivity(activity);
		WDAppManager.setContext(activity);
		DeviceUtils.checkGooglePlayServices();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertTrue(shadowOf(dialog).getMessage().length() > 0);
	}
}
