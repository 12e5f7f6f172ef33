/*
 * Exception type that passes only a message to ExceptionWithDetail.
 */
package fr.pcsoft.wdjava.a;

import fr.pcsoft.wdjava.core.exceptions.ExceptionWithDetail;

public class b extends ExceptionWithDetail {
    public b(String message) {
        super(message);
    }
}
