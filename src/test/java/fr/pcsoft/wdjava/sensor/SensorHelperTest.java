/*
 * Runs SensorHelper against Robolectric's shadow sensor manager, with a test window opened in the
 * project so that procedures named by string land in its recording methods. Each test starts
 * detection, injects fake accelerometer or orientation events through send, and checks the
 * recorded values and the registered listeners. tearDown releases every sensor between tests.
 * Further cases cover a blocking one-shot axis read, listeners that register again after stopping,
 * release on project close, and a main-thread call made from another thread.
 */
package fr.pcsoft.wdjava.sensor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import com.rallevo.androidalarm.wdgen.GWDPAndroidAlarm;

import fr.pcsoft.wdjava.b.MainThread;
import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.types.WDReel;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

@RunWith(RobolectricTestRunner.class)
public class SensorHelperTest {

	// A window whose procedures record the values they are called with.
	public static class TestWindow extends WDFenetre {
		/**
		 * Flat list in call order: three entries (x, y, z) per acceleration call and one 1.0
		 * marker per shake call.
		 */
		final List<Double> calls = new ArrayList<Double>();

		public void fWD_detectAcceleration(WDObjet x, WDObjet y, WDObjet z) {
			calls.add(x.getDouble());
			calls.add(y.getDouble());
			calls.add(z.getDouble());
		}

		public void fWD_shakeStart() {
			calls.add(1.0);
		}

		protected void creerChamps() {
		}

		public void initialiserObjet() {
		}
	}

	private final TestWindow window = new TestWindow();
	private Sensor accelerometer;
	private Sensor orientation;
	private ShadowSensorManager sensors;

	@Before
	public void setUp() {
		WDAppManager.setContext(RuntimeEnvironment.getApplication());
		// Opening the window in the project lets the procedure names passed to SensorHelper reach
		// this window's methods.
		GWDPAndroidAlarm.ms_Project.ouvertureFenetre(window);
		SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE);
		sensors = shadowOf(manager);
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
		sensors.addSensor(accelerometer);
		sensors.addSensor(orientation);
	}

	@After
	public void tearDown() throws SensorException {
		// Releasing here keeps registrations from one test out of the next test's listener checks.
		SensorHelper.releaseAll();
	}

	/**
	 * SensorEvent timestamps are in nanoseconds, so ms is multiplied by 1000000; for example, 1010
	 * ms becomes 1010000000 ns.
	 */
	private void send(Sensor sensor, long ms, float... values) {
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor)
				.setValues(values).setTimestamp(ms * 1000000).build());
	}

	@Test
	public void tiltDetectionCallsOnlyPastItsThreshold() throws SensorException {
		// The first reading is reported in full. The second changes only the first axis, by 2, and
		// produces no call, so a change that small stays under the threshold set here.
		SensorHelper.startTiltDetection("DetectAcceleration", 7, 5, 0);
		send(orientation, 1, 10f, 20f, 30f);
		send(orientation, 2, 12f, 20f, 30f);
		assertEquals(List.of(10.0, 20.0, 30.0), window.calls);
	}

	@Test
	public void shakeStartsOnAStrongMoveAndNotOnReadingsInTheSameMillisecond() throws SensorException {
		// The two readings at 1000 ms share a millisecond and cause no call even though z changes;
		// the reading at 1010 ms with 10 on each axis starts the shake exactly once.
		SensorHelper.startShakeDetection("ShakeStart", 100, 0, 0, true);
		send(accelerometer, 1000, 0f, 0f, 0f);
		send(accelerometer, 1000, 0f, 0f, 0.01f);
		assertTrue(window.calls.isEmpty());
		send(accelerometer, 1010, 10f, 10f, 10f);
		assertEquals(List.of(1.0), window.calls);
	}

	@Test
	public void readSensorAxisWaitsForOneReading() throws Exception {
		// A one-element array lets the lambda hand its result back; -1 marks a SensorException.
		final int[] result = new int[1];
		Thread reader = new Thread(() -> {
			try {
				result[0] = SensorHelper.readSensorAxis(2);
			} catch (SensorException e) {
				result[0] = -1;
			}
		});
		reader.start();
		// Polls for up to 1000 rounds of 5 ms until the reader has registered, because the shadow
		// manager delivers an event only to listeners already registered.
		for (int i = 0; i < 1000 && sensors.getListeners().isEmpty(); i++) {
			Thread.sleep(5);
		}
		send(orientation, 1, 5f, 45f, 90f);
		reader.join(5000);
		// Axis 2 is expected to give 45, the second of the three values sent.
		assertEquals(45, result[0]);
		assertTrue(sensors.getListeners().isEmpty());
	}

	@Test
	public void aStoppedListenerRegistersAgainWithANewCallback() throws SensorException {
		AccelerometerListener accelerometerListener = new AccelerometerListener();
		OrientationListener orientationListener = new OrientationListener();
		// A second pass shows that listeners stopped once can register again after they are given
		// a new callback.
		for (int i = 0; i < 2; i++) {
			accelerometerListener.setCallback(WDCallback.get("DetectAcceleration", -1));
			accelerometerListener.updateRegistration(SensorHelper.getAccelerometerManager());
			orientationListener.setCallback(WDCallback.get("DetectAcceleration", -1));
			orientationListener.updateRegistration(SensorHelper.getOrientationSensorManager());
			assertEquals(2, sensors.getListeners().size());
			accelerometerListener.stop();
			orientationListener.stop();
			assertTrue(sensors.getListeners().isEmpty());
		}
	}

	@Test
	public void closingTheProjectReleasesAllSensors() throws SensorException {
		SensorHelper.startThresholdDetection("DetectAcceleration", 7, 1, 0);
		SensorHelper.startTiltDetection("DetectAcceleration", 7, 5, 0);
		SensorHelper.startShakeDetection("ShakeStart", 100, 0, 0, true);
		new ProjectCallbacks().onFermetureProjet();
		assertTrue(sensors.getListeners().isEmpty());
	}

	@Test
	public void mainThreadCallFromAnotherThreadReturns() throws Exception {
		Thread caller = new Thread(() -> MainThread.callProcedure("DetectAcceleration", new WDReel(1), new WDReel(2), new WDReel(3)));
		caller.start();
		// The caller finishes only after the main looper runs, so each round advances the looper
		// by 50 ms and then joins for 20 ms, up to 100 rounds.
		for (int i = 0; i < 100 && caller.isAlive(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			caller.join(20);
		}
		assertFalse(caller.isAlive());
		assertEquals(List.of(1.0, 2.0, 3.0), window.calls);
	}
}
