/*
 * Error that stays silent: its stack is never written. getMessage returns the second decoded text,
 * printStackTrace(PrintStream) prints only the first, and the other two printStackTrace overloads
 * write nothing.
 */
package fr.pcsoft.wdjava.core.exceptions;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * 
 * Erreur silencieuse : la pile n'est pas écrite, seul un message est émis
 * sur un PrintStream.
 * 
 */
public class QuietError extends Error {
	private static final String[] messages = { decode(prepare("")),
			decode(prepare("")) };

	/**
	 * Decodes in place with a five-value XOR key chosen by index modulo 5, then interns the
	 * string.
	 */
	private static String decode(char[] value) {
		int len = value.length;
		for (int i = 0; i < len; i++) {
			value[i] = (char) (value[i] ^ (i % 5 == 0 ? 0x15 : i % 5 == 1 ? 0x4D
					: i % 5 == 2 ? 0x1B : i % 5 == 3 ? 0x15 : 0x1E));
		}
		return new String(value).intern();
	}

	private static char[] prepare(String value) {
		char[] tab = value.toCharArray();
		if (tab.length == 1) {
			tab[0] = (char) (tab[0] ^ 0x1E);
		}
		return tab;
	}

	@Override
	public String getMessage() {
		return messages[1];
	}

	/**
	 * Left empty so that the default trace printing outputs nothing.
	 */
	@Override
	public void printStackTrace() {
	}

	/**
	 * Writes a single fixed line in place of the stack trace.
	 */
	@Override
	public void printStackTrace(PrintStream s) {
		s.println(messages[0]);
	}

	@Override
	public void printStackTrace(PrintWriter s) {

	}
}
