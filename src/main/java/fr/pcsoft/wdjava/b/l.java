package fr.pcsoft.wdjava.b;

import fr.pcsoft.wdjava.core.context.e;
import fr.pcsoft.wdjava.database.hf.HFContext;

public interface l {
    int a = 0;
    int b = 1;
    int c = -1;

    e a();

    void a(HFContext value);

    boolean a(int value);

    <T extends HFContext> T b();

    l c();

    void d();
}
