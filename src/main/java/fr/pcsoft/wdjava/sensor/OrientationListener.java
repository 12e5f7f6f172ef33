/*
 * Passes orientation sensor readings to a WDCallback as integer arguments, but only when a watched
 * axis moves by more than the threshold. The setters store the callback, axis mask, threshold and
 * sampling delay. updateRegistration then registers or unregisters the listener on the given
 * SensorManager, depending on whether a callback is set. onSensorChanged builds one argument per
 * callback parameter, up to three, and sets unwatched axes to zero. stop unregisters through
 * SensorHelper's manager and releases the callback.
 */
package fr.pcsoft.wdjava.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDEntier;

final class OrientationListener implements SensorEventListener {
	
	private boolean					registered		= false;
	//Axes surveillés : X (1), Y (2) et Z (4)
	private int						axisMask		= 7;
	private WDCallback			callback		= null;
	private int						sensorDelay		= SensorManager.SENSOR_DELAY_GAME;
	/**
	 * Starting at Float.MAX_VALUE makes the first difference huge, so the first event always fires
	 * the callback whatever the threshold. The array is never reset, so re-registering does not
	 * force a new first call.
	 */
	private final float lastValues[]	= new float[] {
														Float.MAX_VALUE,
														Float.MAX_VALUE,
														Float.MAX_VALUE };

	/**
	 * A change must be strictly greater than this value. With 0, any change fires. For example,
	 * going from 10.0 to 10.4 fires at threshold 0 but not at threshold 1.
	 */
	private int						threshold		= 0;

	public OrientationListener() {

	}

	public final boolean isRegistered() {
		return registered;
	}

	public void setAxisMask(int axis) {
		this.axisMask = axis;
	}

	public void setThreshold(int value) {
		this.threshold = value;
	}

	public void setCallback(WDCallback callback) {
		this.callback = callback;
	}

	/**
	 * Values 2 and 3 pick fastest and game; any other value gives normal. The delay is only read
	 * when updateRegistration registers, so changing it while registered has no effect until the
	 * listener is unregistered and registered again.
	 */
	public void setSensorDelay(int delay) {
		//Délai d'échantillonages des valeurs
		switch (delay) {
			case 2 :
				this.sensorDelay = SensorManager.SENSOR_DELAY_FASTEST;
				break;
			case 3 :
				this.sensorDelay = SensorManager.SENSOR_DELAY_GAME;
				break;
			default :
				this.sensorDelay = SensorManager.SENSOR_DELAY_NORMAL;
				break;
		}
	}

	/**
	 * Call this after setCallback. A null callback while registered unregisters the listener. A
	 * set callback while unregistered registers it. The other two cases change nothing.
	 */
	public void updateRegistration(SensorManager manager) {
		if (registered) {
			if (this.callback == null) {
			//On désinscrit le listener
				manager.unregisterListener(this, manager.getDefaultSensor(Sensor.TYPE_ORIENTATION));
				registered = false;
			}
		} else {
			if (callback != null) {
			//On inscrit le listener sur les changements d'orientation
				manager.registerListener(this, manager
						.getDefaultSensor(Sensor.TYPE_ORIENTATION), sensorDelay);
				registered = true;
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	//On se fiche des changements d'accuray

	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		switch (event.sensor.getType()) {
			case Sensor.TYPE_ORIENTATION :
				if (callback == null)
					return;
				try {
					//Récupération du nombre de dimensions
					final WDEntier dimensions[] = new WDEntier[callback.getParameterCount()];
					//Vrai dès qu'un des axes surveillés a changé de plus que le seuil
					boolean changed = false;
					if ((axisMask & 1) == 1) {
						if (dimensions.length >= 1)
							dimensions[0] = WDCallback.createEntier(
									(int) event.values[0]);
						if (Math.abs(lastValues[0] - event.values[0]) > threshold)
							changed = true;
					} else {
						if (dimensions.length >= 1)
							dimensions[0] = WDCallback.createEntier(
									0);
					}
					if ((axisMask & 2) == 2) {
						if (dimensions.length >= 2)
							dimensions[1] = WDCallback.createEntier(
									(int) event.values[1]);
						if (Math.abs(lastValues[1] - event.values[1]) > threshold)
							changed = true;
					} else {
						if (dimensions.length >= 2)
							dimensions[1] = WDCallback.createEntier(
									0);
					}
					if ((axisMask & 4) == 4) {
						if (dimensions.length >= 3)
							dimensions[2] = WDCallback.createEntier(
									(int) event.values[2]);
						if (Math.abs(lastValues[2] - event.values[2]) > threshold)
							changed = true;
					} else {
						if (dimensions.length >= 3)
							dimensions[2] = WDCallback.createEntier(
									0);
					}

					if (changed) {
						// All three values are stored, watched or not, and only after execute
						// returns. If execute throws, the next event is still compared against the
						// older values.
						callback.execute(dimensions, 0);
						lastValues[0] = event.values[0];
						lastValues[1] = event.values[1];
						lastValues[2] = event.values[2];
					}
				} catch (Exception e) {
					// Errors are reported instead of thrown out of the sensor callback.
					WDErreurManager.reportError(e.getMessage());
				}
				break;
		}
	}

	/**
	 * This uses SensorHelper's manager, not a passed one. If that manager is null, neither the
	 * registration flag nor the callback changes.
	 */
	public void stop() throws SensorException {
		SensorManager manager = SensorHelper.getOrientationSensorManager();
		if (manager != null) {
			manager.unregisterListener(this, manager.getDefaultSensor(Sensor.TYPE_ORIENTATION));
			registered = false;
			if (callback != null) {
				callback.release();
				callback = null;
			}
		}

	}

}
