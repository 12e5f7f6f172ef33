package fr.pcsoft.wdjava.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDReel;

final class AccelerometerListener implements SensorEventListener {

	private boolean					registered		= false;
	// Axes surveillés : X (1), Y (2) et Z (4)
	private int						axisMask			= 7;
	private WDCallback			callback			= null;
	private int						sensorDelay		= SensorManager.SENSOR_DELAY_GAME;
	private double					threshold		= 0;

	private float					lastValues[]		= new float[] { -1, -1,
																		-1 };

	public AccelerometerListener() {

	}

	public void stop() throws SensorException {
		SensorManager manager = SensorHelper.getAccelerometerManager();
		if (manager != null) {
			manager.unregisterListener(this, manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER));
			registered = false;
			if (callback != null) {
				callback.release();
				callback = null;
			}
		}
	}

	public void setThreshold(double value) {
		this.threshold = value;
	}

	public void setAxisMask(int axis) {
		this.axisMask = axis;
	}

	public void updateRegistration(SensorManager manager) {
		if (registered) {
			if (this.callback == null) {
				//On désinscrit le listener
				manager.unregisterListener(this, manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER));
				registered = false;
			} else {
				//On raz les dernières valeurs
				lastValues = new float[] { -1f, -1f, -1f };
			}
		} else {
			if (callback != null) {
				//On inscrit le listener sur les changements d'accéléromètre
				manager.registerListener(this, manager
						.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), sensorDelay);
				registered = true;
			}
		}
	}

	public void setCallback(WDCallback callback) {
		this.callback = callback;
	}

	public void setSensorDelay(int delay) {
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

	public final boolean isRegistered() {
		return registered;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		// On se fiche des changements d'accuray

	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		switch (event.sensor.getType()) {
			case Sensor.TYPE_ACCELEROMETER :
				if (callback == null)
					return;
				try {
					WDReel dimensions[] = new WDReel[callback.getParameterCount()];
					// Vrai dès qu'un des axes surveillés a changé de plus que le seuil
					boolean changed = false;
					// ATTENTION : les axes x et z de android sont inversés :
					// x est le z de android
					// y demeure
					// z est le x de android

					// [0] : position selon x (axis left/right)
					// [1] : position selon y (axis front/back)
					// [2] : position selon z (axis top/bottom)

					// X
					if ((axisMask & 1) == 1) {
						if (dimensions.length >= 1)
							dimensions[0] = WDCallback.createReel(
									event.values[2]);
						if (Math.abs(lastValues[2] - event.values[2]) > threshold)
							changed = true;
					} else {
						if (dimensions.length >= 1)
							dimensions[0] = WDCallback.createReel(
									0.0);
					}
					// Y
					if ((axisMask & 2) == 2) {
						if (dimensions.length >= 2)
							dimensions[1] = WDCallback.createReel(
									event.values[1]);
						if (Math.abs(lastValues[1] - event.values[1]) > threshold)
							changed = true;
					} else {
						if (dimensions.length >= 2)
							dimensions[1] = WDCallback.createReel(
									0.0);
					}
					// Z
					if ((axisMask & 4) == 4) {
						if (dimensions.length >= 3)
							dimensions[2] = WDCallback.createReel(
									event.values[0]);
						if (Math.abs(lastValues[0] - event.values[0]) > threshold)
							changed = true;
					} else {
						if (dimensions.length >= 3)
							dimensions[2] = WDCallback.createReel(
									0.0);
					}

					if (changed) {
						callback.execute(dimensions, 0);
						lastValues[0] = event.values[0];
						lastValues[1] = event.values[1];
						lastValues[2] = event.values[2];
					}
				} catch (Exception e) {
					WDErreurManager.reportError(e.getMessage());
				}
				break;
		}
	}

}
