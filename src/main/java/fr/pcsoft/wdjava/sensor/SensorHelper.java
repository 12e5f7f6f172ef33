/*
 * Static entry point for sensor features: a one-shot orientation axis read, and three
 * callback-driven detectors (shake, tilt and threshold) held in static fields. Each start method
 * first gets the SensorManager, throwing SensorException if the needed sensor is absent. With a
 * non-empty callback name, it creates or reconfigures the detector and binds the looked-up
 * callback; an empty name clears the callback on an existing detector. The detector then updates
 * its own registration, and its field is nulled once it ends up unregistered. releaseAll stops all
 * three detectors.
 */
package fr.pcsoft.wdjava.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.WDResMessages;
import fr.pcsoft.wdjava.core.util.BackgroundTask;

public class SensorHelper {
	/**
	 * Message keys built at class load with the same XOR scheme. Index 0 reports a failed axis
	 * task, index 1 an unresolved callback name, index 3 a missing orientation sensor and index 4
	 * a missing accelerometer.
	 */
	private static final String[] messageKeys = {
		xorDecode(toCharArrayKey("")),
		xorDecode(toCharArrayKey("")),
		xorDecode(toCharArrayKey("")),
		xorDecode(toCharArrayKey("")),
		xorDecode(toCharArrayKey(""))
	};

	/**
	 * Stays null while no shake detection is running, and is reset to null whenever its
	 * registration ends.
	 */
	private static ShakeDetector shakeDetector			= null;

	private static AccelerometerListener thresholdDetector		= null;

	private static OrientationListener tiltDetector			= null;

	static SensorManager getOrientationSensorManager()
			throws SensorException {

		// The sensor service is fetched from the application context on every call, and the sensor
		// check is repeated each time.
		SensorManager capteurOrientation = (SensorManager) WDAppManager.getContext()
				.getSystemService(Context.SENSOR_SERVICE);

		if (capteurOrientation.getDefaultSensor(Sensor.TYPE_ORIENTATION) == null) {
			throw new SensorException(WDResMessages.getMessageFormatted(messageKeys[3] ));
		}
		return capteurOrientation;
	}

	static SensorManager getAccelerometerManager()
			throws SensorException {
		SensorManager capteurAccelerometre = (SensorManager) WDAppManager.getContext()
				.getSystemService(Context.SENSOR_SERVICE);
		if (capteurAccelerometre.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null) {
			throw new SensorException(WDResMessages.getMessageFormatted(messageKeys[4] ));
		}
		return capteurAccelerometre;
	}

    static {
        // Runs once when the class is first used, adding a ProjectCallbacks listener to the
        // project before any detector starts.
        WDProjet.getInstance().ajouterEcouteurProjet(new ProjectCallbacks());
    }
    

	static final void releaseSensors()
			throws SensorException
	{
		SensorHelper.releaseAll();
	}
	
	/**
	 * Set by AxisSensorStarter, then unregistered and cleared by readSensorAxis. Being a single
	 * field, it tracks only one axis read at a time.
	 */
	static SensorEventListener activeListener = null;
	
	/**
	 * Runs an AxisSensorStarter through start and then reads its result. Axis codes 1, 2 and 4
	 * pick the first, second or third orientation value; a null result gives 0.
	 */
	public static final int readSensorAxis(int sensorCode)
			throws SensorException {
		int result = 0;
		final SensorManager sensorMgr = getOrientationSensorManager();
		final BackgroundTask backTask = new AxisSensorStarter(sensorCode, sensorMgr);
		try {
			backTask.start(0,"",0);
		} catch (Exception e) {
			// Any failure of the task is rethrown as SensorException, with the original exception
			// message as the detail.
			throw new SensorException(WDResMessages.getMessageFormatted(messageKeys[0] ), e.getMessage());
		} finally {
			// Runs on success and on failure alike, so the orientation listener does not stay
			// registered after this call.
			if (activeListener != null) {
				sensorMgr.unregisterListener(activeListener, sensorMgr.getDefaultSensor(Sensor.TYPE_ORIENTATION));
				activeListener = null;
			}
		}
		final Integer curResult = (Integer) backTask.getResult();
		if (curResult != null) {
			result = curResult;
		}
		return result;
	}

	public final static void releaseAll() throws SensorException {
		// Each detector is stopped and its field cleared, so a later start method builds a fresh
		// instance.
		if(shakeDetector!=null){
			shakeDetector.release();
			shakeDetector = null;
		}
		if (thresholdDetector != null) {
			thresholdDetector.stop();
			thresholdDetector = null;
		}
		if (tiltDetector != null) {
			tiltDetector.stop();
			tiltDetector = null;
		}
	}
	
	public static final void startShakeDetection(String callback, int threshold, int duration, int interval, boolean startCallback) throws SensorException{
		SensorManager capteurAccelerometre = getAccelerometerManager();
        WDCallback funcCallBack = null;
		// With an empty name, configuration is skipped and funcCallBack stays null; below, that
		// clears the chosen callback slot on a running detector.
		if (!callback.equals("")) {
            if(shakeDetector == null) {
                shakeDetector = new ShakeDetector();
            }
            shakeDetector.setDuration(duration);
            shakeDetector.setInterval(interval);
       		shakeDetector.setThreshold(threshold);
            funcCallBack = WDCallback.get(callback, -1);
            if (funcCallBack == null) {
                // A failed lookup is only reported. The null funcCallBack is still assigned below,
                // which clears that slot.
                WDErreurManager.reportError(WDResMessages.formatMessage(messageKeys[1] , callback));
            }
        }
        if( shakeDetector != null ){
            // startCallback chooses which slot the callback fills, and the other slot keeps its
            // earlier value. Start and end callbacks are therefore set by two separate calls.
            if(startCallback){
                shakeDetector.setStartCallback(funcCallBack);
            }
            else{
                shakeDetector.setEndCallback(funcCallBack);
            }
        	shakeDetector.updateRegistration(capteurAccelerometre);
        	// updateRegistration unregisters the detector once both callbacks are null; the now
        	// idle detector is then dropped.
        	if( !shakeDetector.isStarted() ){
        		shakeDetector = null;
        	}
        }
	}
	
	public static final void startTiltDetection(String callback, int sensorMask, int threshold, int interval) throws SensorException {
        WDCallback funcCallBack  = null;
		SensorManager capteurOrientation = getOrientationSensorManager();
		// Follows the same flow as shake detection, but with a single callback slot; interval is
		// used as the sensor delay.
		if (!callback.equals("")) {
            if(tiltDetector == null) {
                tiltDetector = new OrientationListener();
            }
            tiltDetector.setAxisMask(sensorMask);
			tiltDetector.setThreshold(threshold);
            tiltDetector.setSensorDelay(interval);
            funcCallBack = WDCallback.get(callback, -1);
            if (funcCallBack == null) {
                WDErreurManager.reportError(WDResMessages.formatMessage(messageKeys[1] , callback));
            }
        }
        if( tiltDetector != null ){
        	tiltDetector.setCallback(funcCallBack);
        	tiltDetector.updateRegistration(capteurOrientation);
        	// A detector left with no callback is unregistered by updateRegistration and discarded
        	// here.
        	if( !tiltDetector.isRegistered() ){
        		tiltDetector = null;
        	}
        }
	}

	public static final void startThresholdDetection(String callback,
			int sensorMask, int interval, double threshold) throws SensorException {
        WDCallback funcCallBack = null;
		SensorManager capteurAccelerometre = getAccelerometerManager();
		if (!callback.equals("")) {
            if(thresholdDetector == null) {
                thresholdDetector = new AccelerometerListener();
            }
            thresholdDetector.setAxisMask(sensorMask);
            thresholdDetector.setSensorDelay(interval);
            thresholdDetector.setThreshold(threshold);
            funcCallBack = WDCallback.get(callback, -1);
            if (funcCallBack == null) {
                	WDErreurManager.reportError(WDResMessages.formatMessage(messageKeys[1] , callback));
            }
        }
        // Like tilt detection, but on the accelerometer, with a double threshold.
        if( thresholdDetector != null ){
        	thresholdDetector.setCallback(funcCallBack);
        	thresholdDetector.updateRegistration(capteurAccelerometre);
        	if( !thresholdDetector.isRegistered() ){
        		thresholdDetector = null;
        	}
        }
	}

    /**
     * Same in-place XOR scheme as in CursorHelper, but with its own cycle of five keys.
     */
    private static String xorDecode(char[] arrayKey) {
        int len = arrayKey.length;
        for (int i = 0; len > i; i++) {
            int key;
            char c = arrayKey[i];
            switch (i % 5) {
                case 0:
                    key = 103;
                    break;
                case 1:
                    key = 112;
                    break;
                case 2:
                    key = 67;
                    break;
                case 3:
                    key = 42;
                    break;
                default:
                    key = 28;
                    break;
            }
            arrayKey[i] = (char) (c ^ key);
        }
        return new String(arrayKey).intern();
    }

    /**
     * Only a one-character input gets an extra XOR with the fifth key slot's value before
     * decoding; other inputs are returned as they are.
     */
    private static char[] toCharArrayKey(String key) {
        char[] arrayKey = key.toCharArray();
        if (arrayKey.length == 1) {
            arrayKey[0] = (char) ((int) (((long) arrayKey[0]) ^ 28));
        }
        return arrayKey;
    }
}
