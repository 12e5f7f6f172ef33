package fr.pcsoft.wdjava.a;

import fr.pcsoft.wdjava.core.exceptions.d;

public class b extends d {
    public b(String message) {
        super(message);
    }
}
