/*
 * Exception carrying an integer code next to its message and detail; the code stays 0 unless the
 * message-and-code constructor sets it.
 */
package fr.pcsoft.wdjava.core.exceptions;

public class CodedException extends ExceptionWithDetail {
	private int code = 0;

	public CodedException() {
		super("");
	}

	public CodedException(String pMessage) {
		super(pMessage);
	}

	public CodedException(String pMessage, String pDetail) {
		super(pMessage, pDetail);
	}

	public CodedException(String pMessage, int pCode) {
		super(pMessage);
		code = pCode;
	}

	public final int getCode() {
		return code;
	}
}
