/*
 * Interface for the threads that ThreadRegistry's methods take; its three int constants are 0, 1
 * and -1.
 */
package fr.pcsoft.wdjava.b;

import fr.pcsoft.wdjava.core.context.ThreadContext;
import fr.pcsoft.wdjava.database.hf.HFContext;

public interface RuntimeThread {
    int a = 0;
    int b = 1;
    int c = -1;

    ThreadContext a();

    void a(HFContext value);

    boolean a(int value);

    <T extends HFContext> T b();

    RuntimeThread c();

    void d();
}
