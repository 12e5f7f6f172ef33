/*
 * Detects shakes from accelerometer events. It fires the start callback once strong movement has
 * lasted durationMs. It fires the end callback, passing the shake length, after movement has
 * stayed at or below the threshold for intervalMs. Movement strength is the change in the sum of
 * the three axes since the previous event, divided by the elapsed milliseconds and multiplied by
 * 10000. SensorHelper sets the callbacks and limits, then calls updateRegistration, which
 * registers or unregisters the detector depending on whether any callback is set.
 */
package fr.pcsoft.wdjava.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;

final class ShakeDetector implements SensorEventListener {
    
    private boolean started = false;
	
	private WDCallback startCallback = null;
	
	private WDCallback endCallback = null;
	
	/**
	 * Kept in the range 0 to 2000 by setThreshold, and compared with the scaled movement value.
	 */
	private int threshold = 500;
	
	/**
	 * Index 0 holds the time strong movement began (later reset to the start trigger time), or 0
	 * when nothing is being tracked. Index 1 holds the time calm began during a shake. Both are in
	 * event milliseconds.
	 */
	private final long[] timestamps = new long[]{ 0 , 0 };
	
	private int durationMs = 100;
	
	private int intervalMs = 100;
	
	private boolean shaking = false;
	
	/**
	 * The value -1 marks that there is no earlier reading. Because lastTimestamp starts at 0, the
	 * first delta is the whole event time, so the first force comes out near zero.
	 */
	private float[] lastValues = new float[] { -1 , -1 , -1 };
	private long lastTimestamp = 0;

	
	ShakeDetector(){
		super();
	}
	
	/**
	 * Used when the detector is already started and its callbacks change, so the next event
	 * measures from scratch. The timestamps array is not cleared here.
	 */
	private void resetState(){
		shaking = false;
		lastTimestamp = 0 ;
		lastValues = new float[] { -1 , -1 , -1 };
	}
	
	public void setDuration(int duration){
		durationMs = duration;
	}
	
	public void updateRegistration(SensorManager sensorManager) {
		// When started and both callbacks are null, it unregisters; when started and any callback
		// exists, it only resets state; when not started, it registers at UI rate if any callback
		// exists. The started flag follows the registration.
		if( started ){
			if( startCallback == null && endCallback == null){
				sensorManager.unregisterListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER));
				started = false;
			}
			else{
				resetState();
			}
		}
		else if( startCallback != null || endCallback != null){
			sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
			started = true;
		}
	}

	public void setEndCallback(WDCallback endCallback) {
		this.endCallback = endCallback;
	}

	public void setInterval(int intervalMs) {
		this.intervalMs = intervalMs;
	}
	
	public void setStartCallback(WDCallback startCallback) {
		this.startCallback = startCallback;
	}

    public final boolean isStarted(){
		return started;
	}

    public void release() throws SensorException {
    	// Throws SensorException if no accelerometer exists, in which case nothing is unregistered
    	// and the callbacks are not released.
    	final SensorManager sensorMgr = SensorHelper.getAccelerometerManager();
		if (sensorMgr != null) {
			sensorMgr.unregisterListener(this, sensorMgr.getDefaultSensor(Sensor.TYPE_ACCELEROMETER));
			
			if( startCallback != null ){
				startCallback.release();
				startCallback = null;
			}
			
			if( endCallback != null ){
				endCallback.release();
				endCallback = null;
			}
		}
    }
    
	public void setThreshold(int value) {
		// For example, 2500 becomes 2000 and -5 becomes 0.
		threshold = Math.max( 0 , Math.min(2000, value) );
    }

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	public void onSensorChanged(SensorEvent event) {
		if( event.sensor.getType() == Sensor.TYPE_ACCELEROMETER ){
			// SensorEvent timestamps are in nanoseconds; dividing by 1,000,000 gives milliseconds.
			final long curTimestampMs = event.timestamp / 1000000;
			final long deltaTimestampMs = curTimestampMs - lastTimestamp;
			if (deltaTimestampMs == 0) {
				// a reading in the same millisecond as the last one gives no rate
				return;
			}
			// Float divided by long gives a float. Example: axis sums of 9.8 and then 12.8, 20 ms
			// apart, give 3.0 / 20 * 10000 = 1500, which is above the default 500.
			final float forceMovement = Math.abs((event.values[0] + event.values[1] + event.values[2] - lastValues[0] - lastValues[1] - lastValues[2]))/deltaTimestampMs*10000;
			if( forceMovement > threshold ){
				if( timestamps[0] == 0 ){
					timestamps[0] = curTimestampMs;
				}
				// The start callback fires only once per shake, after strong readings have
				// continued for durationMs since the first one. With 100 ms, strong readings at
				// 1000 and 1100 trigger at 1100.
				if( shaking == false && curTimestampMs - timestamps[0] >= durationMs ){
					timestamps[0] = curTimestampMs;
					if(startCallback != null){
						try {
							startCallback.execute(new WDObjet[0], 0);
						} catch (Exception e) {
							WDErreurManager.reportError(e.getMessage());
						}
					}
					shaking = true;
				}
				// Any strong reading cancels a pending end of the shake.
				timestamps[1] = 0;
			}
			else{
				if( shaking ){
					if( timestamps[1] == 0 ){
						timestamps[1] = curTimestampMs;
					}
					if( curTimestampMs - timestamps[1] >= intervalMs ){
						if(endCallback != null){
							try {
								// The array size is the callback's declared parameter count, so a
								// callback with no parameters gets an empty array, and the
								// duration is only passed as the first argument.
								WDObjet[] params = new WDObjet[endCallback.getParameterCount()];
								if( params.length >= 1 ){
									// Milliseconds from the start trigger to the end: a start at
									// 1100 and an end at 1600 passes 500.
									params[0] = WDCallback.toWDObjet( curTimestampMs - timestamps[0] );
								}
								endCallback.execute(params, 0);
							} catch (Exception e) {
								WDErreurManager.reportError(e.getMessage());
							}
						}
                        shaking = false;
                        timestamps[0] = 0;
                        timestamps[1] = 0;
                    }
				}
				else{
					// A weak reading before the shake has been confirmed restarts the durationMs
					// wait.
					timestamps[0] = 0;
				}

			}
			// Saved on every accelerometer event, including ones below the threshold, so each
			// force is measured against the event just before it.
			lastValues[0] = event.values[0];
			lastValues[1] = event.values[1];
			lastValues[2] = event.values[2];
			lastTimestamp = curTimestampMs;
		}
	}
}
