package fr.pcsoft.wdjava.file;

import fr.pcsoft.wdjava.core.exceptions.ExceptionWithDetail;

/**
 * A file could not be found, read or handed on.
 */
public class WDFileException extends ExceptionWithDetail {

	public WDFileException(String message) {
		super(message);
	}

	public WDFileException(String message, String detail) {
		super(message, detail);
	}
}
