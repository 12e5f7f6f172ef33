/*
 * Handler bound to the main looper, so the work it gets runs on the UI thread.
 */
package fr.pcsoft.wdjava.b;

import android.os.Handler;
import android.os.Looper;

public class MainHandler extends Handler {
    public MainHandler() {
        super(Looper.getMainLooper());
    }
}
