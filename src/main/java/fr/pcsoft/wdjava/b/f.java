package fr.pcsoft.wdjava.b;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.util.fb;
import fr.pcsoft.wdjava.core.j;

final class f extends fb<WDObjet> {
    final j callback;
    final WDObjet[] params;

    f(j callback, WDObjet[] params) {
        this.callback = callback;
        this.params = params;
    }

    @Override
    public WDObjet call() throws Exception {
        return this.callback.a(this.params, 0);
    }
}
