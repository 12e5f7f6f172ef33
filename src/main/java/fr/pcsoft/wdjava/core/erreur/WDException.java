package fr.pcsoft.wdjava.core.erreur;

/**
 * A runtime error raised by the runtime's functions: it ends the code that was running.
 */
public class WDException extends RuntimeException {

	public WDException(String message) {
		super(message);
	}

	public WDException(String message, Throwable cause) {
		super(message, cause);
	}
}
