/*
 * Background task that starts one orientation read. onExecute publishes a new AxisEventListener in
 * SensorHelper.activeListener and registers it at the fastest sensor rate. That listener then sets
 * the result and finishes the task, and readSensorAxis unregisters it afterwards.
 */
package fr.pcsoft.wdjava.sensor;

import android.hardware.Sensor;
import android.hardware.SensorManager;

import fr.pcsoft.wdjava.core.util.BackgroundTask;

final class AxisSensorStarter extends BackgroundTask {
	final int							nAxe;
	final SensorManager capteurOrientation;

	AxisSensorStarter(int nAxe, SensorManager sensorManager) {
		this.nAxe = nAxe;
		this.capteurOrientation = sensorManager;
	}

	@Override
	protected void onExecute() {
		// Kept in the shared static so that readSensorAxis can unregister it in its finally block.
		SensorHelper.activeListener = new AxisEventListener(this);
		capteurOrientation.registerListener(SensorHelper.activeListener, capteurOrientation.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_FASTEST);
	}
}
