/*
 * Drives the alarm window through Robolectric as a user would, by clicking its controls and
 * feeding accelerometer readings. Each test starts the app through StartApp, then checks the
 * status text, the registered sensor listeners, the media players created for the beep and the
 * posted notifications. setUp registers a shadow accelerometer and the beep's media info before
 * the app starts, so the app finds both. tearDown releases the static detectors so that no
 * listener carries over into the next test. activerEtCalibrer switches the alarm on and sets a
 * baseline through a fixed sequence of clock advances and readings.
 */
package com.rallevo.androidalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.util.DataSource;

import fr.pcsoft.wdjava.sensor.SensorHelper;


/** On / Off, the motion alarm, ResetAlarm, the slider and closing, clicked from the launcher as a user would. */
@RunWith(RobolectricTestRunner.class)
// the time of day (WDHeure) then comes from Robolectric's clock
@Config(qualifiers = "w320dp-h533dp-hdpi", instrumentedPackages = "fr.pcsoft.wdjava.core.types.WDHeure")
public class AlarmTest {

	/**
	 * The application context that Robolectric builds for this test; it supplies the system
	 * services and the package name used below.
	 */
	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * Each MediaPlayer the app creates during the test, added by the create listener in setUp; its
	 * size counts the beeps.
	 */
	private final List<MediaPlayer> sons = new ArrayList<MediaPlayer>();
	/**
	 * The shadow of the sensor service; its listener list shows whether detection is running.
	 */
	private ShadowSensorManager capteurs;
	private Sensor accelerometre;

	@Before
	public void setUp() {
		// Taken from the application context, so it is the same sensor service that the app
		// registers its listener with.
		capteurs = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
		accelerometre = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		// Without an accelerometer in the shadow manager there would be no sensor for the app to
		// listen to.
		capteurs.addSensor(accelerometre);
		Uri bip = Uri.parse("android.resource://" + app.getPackageName() + "/" + R.raw.alarm_beep_03_2);
		// The shadow player can only prepare a source whose info is registered; this gives the
		// beep resource a 60000 ms duration and no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, bip), new ShadowMediaPlayer.MediaInfo(60000, 0));
		// Records each player as soon as it is created, so the tests can check how many beeps
		// started and what state they are in.
		ShadowMediaPlayer.setCreateListener((lecteur, ombre) -> sons.add(lecteur));
	}

	/** The detectors are static: none stays on for the next test. */
	@After
	public void tearDown() throws Exception {
		// Runs after every test, whether it passed or failed.
		SensorHelper.releaseAll();
	}

	@Test
	public void onOffShowsTheStatusAndStartsAndStopsDetection() throws Exception {
		StartApp.lancer();
		// The first click switches the alarm on and the second one, further down, switches it off
		// again.
		clic("BTN_Activate");
		assertEquals("ACTIVE", texte("STC_CurrentStatus"));
		assertTrue(vue("IMG_Cross").getVisibility() != View.VISIBLE);
		// A non-empty listener list means detection registered with the sensor service.
		assertFalse(capteurs.getListeners().isEmpty());
		clic("BTN_Activate");
		assertEquals("Currently De-Activated", texte("STC_CurrentStatus"));
		assertEquals(View.VISIBLE, vue("IMG_Cross").getVisibility());
		assertTrue(capteurs.getListeners().isEmpty());
	}

	@Test
	public void aMovePastTheThresholdBeepsOnceAndNotifies() throws Exception {
		// After this the baseline is (0, 0, 9.8) and the slider is at its starting value 8, which
		// gives a threshold of 2.2.
		activerEtCalibrer();
		mouvement(0.5f, 0.5f, 10.8f); // 2.0, under (30 - 8) / 10
		// A move below the threshold starts no player and posts no notification.
		assertTrue(sons.isEmpty());
		assertTrue(notifications().getAllNotifications().isEmpty());
		// 0.5 + 0.5 + 1.3 = 2.3 from the baseline, which is over 2.2 and sets off the alarm.
		mouvement(0.5f, 0.5f, 11.1f); // 2.3
		// A second large move while the alarm is ringing does not create a second player: the
		// count stays at 1.
		mouvement(-3, -3, 9.8f);
		assertEquals(1, sons.size());
		assertTrue(sons.get(0).isPlaying());
		assertEquals(1, notifications().size());
		Notification notif = notifications().getAllNotifications().get(0);
		assertEquals("Android Alarm Activated", notif.extras.getString(Notification.EXTRA_TITLE));
		// The notification's content intent targets the launcher activity, so tapping it opens the
		// app again through the launcher.
		assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(),
				shadowOf(notif.contentIntent).getSavedIntent().getComponent());
	}

	@Test
	public void resetAlarmSilencesTheBeepAndRemovesTheNotification() throws Exception {
		activerEtCalibrer();
		// 2.3 over the baseline starts the beep, giving sons.get(0) and a notification for the
		// reset to act on.
		mouvement(0.5f, 0.5f, 11.1f);
		clic("BTN_ResetAlarm");
		// END is the state a player reaches once it has been released, so the reset stops the beep
		// and frees it as well.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(sons.get(0)).getState());
		assertTrue(notifications().getAllNotifications().isEmpty());
	}

	@Test
	public void theSliderSetsTheNextDetectionsThresholdAndASecondOpeningStillOpens() throws Exception {
		ActivityController<? extends Activity> activite = activerEtCalibrer();
		mouvement(1.5f, 0, 9.8f); // offsets sum to 1.5: under 2.2 with the slider at 8
		assertEquals(0, notifications().size());
		((SeekBar) vue("SLD_Threshold")).setProgress(20);
		mouvement(0, 1.5f, 9.8f); // 1.5 again: over 1.0 with the slider at 20
		assertEquals(1, notifications().size());
		// Switches the alarm off before closing, so the close path does not show the warning about
		// an active alarm.
		clic("BTN_Activate");
		// Goes through pause, stop and destroy in that order, as the system does when the window
		// closes.
		activite.pause().stop().destroy();
		// closing kept the slider's value; reading it back fails (the storage's keys are hidden), and
		// the window opens all the same
		StartApp.lancer();
		// isShown is true only if the slider and all of its parents are visible, so the second
		// window really laid out its controls.
		assertTrue(vue("SLD_Threshold").isShown());
	}

	@Test
	public void closingWhileActiveWarnsAndReleasesTheSensor() throws Exception {
		// Gives the controller so the test can finish the activity and then drive its destroy
		// itself.
		ActivityController<? extends Activity> activite = StartApp.lancer();
		clic("BTN_Activate");
		// finish() comes before the lifecycle calls, as when the user leaves, so the app sees the
		// activity is finishing while it is still active.
		activite.get().finish();
		activite.pause().stop().destroy();
		// Closing releases the listener even though the user never pressed On / Off again.
		assertTrue(capteurs.getListeners().isEmpty());
		assertEquals("Android Alarm will be de-activated and stop alerting.",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void closingWhileOffShowsNothing() throws Exception {
		ActivityController<? extends Activity> activite = StartApp.lancer();
		activite.get().finish();
		activite.pause().stop().destroy();
		// With the alarm off, the close path shows no dialog at all.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	/**
	 * Starts the app and switches it on; a large move at the end of the 2 s grace period is not even
	 * taken as the baseline, the next reading is.
	 */
	private ActivityController<? extends Activity> activerEtCalibrer() throws Exception {
		ActivityController<? extends Activity> activite = StartApp.lancer();
		clic("BTN_Activate");
		// Two seconds brings the clock to the end of the grace period; the reading sent at that
		// moment does not count.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
		mouvement(9, 9, 9);
		// The extra 10 ms puts the next reading past the grace period, so (0, 0, 9.8) becomes the
		// baseline.
		ShadowSystemClock.advanceBy(Duration.ofMillis(10));
		mouvement(0, 0, 9.8f);
		return activite;
	}

	/**
	 * Looked up on each call from the application context, so it always shows the notifications
	 * the app has posted so far.
	 */
	private ShadowNotificationManager notifications() {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
	}

	private void mouvement(float x, float y, float z) {
		// Delivers one reading with values x, y and z to every listener that is currently
		// registered on the accelerometer.
		capteurs.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometre).setValues(new float[] {x, y, z}).build());
	}

	private static View vue(String nom) {
		// StartApp.champ throws an AssertionError that names the control when the open window has
		// no control by that name.
		return StartApp.champ(nom).getVue();
	}

	private static void clic(String nom) {
		// performClick returns true only when a click listener ran, so a button with no handler
		// fails the test here.
		assertTrue(vue(nom).performClick());
	}

	private static String texte(String nom) {
		// Only works for controls whose view is a TextView; any other view throws
		// ClassCastException.
		return ((TextView) vue(nom)).getText().toString();
	}
}
