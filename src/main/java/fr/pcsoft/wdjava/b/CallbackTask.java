/*
 * Wraps a window procedure and its arguments in a SafeTask, so that MainThread.runAndWait can run
 * it on the main thread and return its result.
 */
package fr.pcsoft.wdjava.b;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.util.SafeTask;
import fr.pcsoft.wdjava.core.WDCallback;

final class CallbackTask extends SafeTask<WDObjet> {
    final WDCallback callback;
    final WDObjet[] params;

    CallbackTask(WDCallback callback, WDObjet[] params) {
        this.callback = callback;
        this.params = params;
    }

    @Override
    public WDObjet call() throws Exception {
        return this.callback.execute(this.params, 0);
    }
}
