package com.rallevo.androidalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.SeekBar;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowSystemClock;


@RunWith(RobolectricTestRunner.class)
// the time of day (WDHeure) then comes from Robolectric's clock
@Config(qualifiers = "w320dp-h533dp-hdpi", instrumentedPackages = "fr.pcsoft.wdjava.core.types.WDHeure")
public class SliderTest {

	private final Context app = RuntimeEnvironment.getApplication();
	private final ShadowSensorManager capteurs = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
	private final Sensor accelerometre = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

	private void lire(float x, float y, float z) {
		capteurs.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometre).setValues(new float[] {x, y, z}).build());
	}

	private int notifications() {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size();
	}

	@Test
	public void theSliderSetsTheNextDetectionsThresholdAndASecondOpeningStillOpens() throws Exception {
		capteurs.addSensor(accelerometre);
		ActivityController<? extends Activity> fenetre = StartApp.lancer();
		StartApp.champ("BTN_Activate").getVue().performClick();
		ShadowSystemClock.advanceBy(Duration.ofMillis(2010)); // past the 2 s grace period
		lire(0, 0, 9.75f); // the baseline
		lire(1.5f, 0, 9.75f); // offsets sum to 1.5: under 2.2 with the slider at 8
		assertEquals(0, notifications());
		((SeekBar) StartApp.champ("SLD_Threshold").getVue()).setProgress(20);
		lire(0, 1.5f, 9.75f); // 1.5 again: over 1.0 with the slider at 20
		assertEquals(1, notifications());
		StartApp.champ("BTN_Activate").getVue().performClick();
		fenetre.pause().stop().destroy();
		// closing kept the slider's value; reading it back fails (the storage's keys are hidden), and
		// the window opens all the same
		StartApp.lancer();
		assertTrue(StartApp.champ("SLD_Threshold").getVue().isShown());
	}
}
