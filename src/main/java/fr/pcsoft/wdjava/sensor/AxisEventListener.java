/*
 * Captures a single orientation reading for an AxisSensorStarter. While the task is not finished,
 * the first event stores the selected axis value, truncated to an int, as the task result and then
 * finishes the task.
 */
package fr.pcsoft.wdjava.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

class AxisEventListener implements SensorEventListener {
	final AxisSensorStarter lancementClasse;

    AxisEventListener(AxisSensorStarter aLancementClasse) {
        lancementClasse = aLancementClasse;
    }

    @Override
    public void onAccuracyChanged(Sensor arg0, int arg1) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Events that arrive after finish, before readSensorAxis unregisters the listener, are
        // ignored.
        if (!lancementClasse.isFinished()) {
            // axis codes 1, 2 and 4 select values[0], values[1] and values[2]
            switch (lancementClasse.nAxe) {
                case 1:
                    // The int cast truncates toward zero, so 179.9 becomes 179 and -0.7 becomes 0.
                    lancementClasse.setResult(new Integer((int) event.values[0]));
                    break;
                case 2:
                    lancementClasse.setResult(new Integer((int) event.values[1]));
                    break;
                case 4:
                    lancementClasse.setResult(new Integer((int) event.values[2]));
                    break;
            }
            // Runs for any axis code, so a code other than 1, 2 or 4 still ends the task but
            // stores no result from this listener.
            lancementClasse.finish();
        }
    }
}
