package fr.pcsoft.wdjava.b;

import android.os.Handler;
import android.os.Looper;

public class m extends Handler {
    public m() {
        super(Looper.getMainLooper());
    }
}
