package fr.pcsoft.wdjava.core.erreur;

import fr.pcsoft.wdjava.core.debug.DebugLog;

/**
 * Reports and raises the runtime's errors. A reported error is logged and the code goes on; a
 * raised error is thrown as a WDException and ends the code that was running.
 */
public final class WDErreurManager {

	private WDErreurManager() {
	}

	public static void reportError(String message) {
		DebugLog.error(message);
	}

	public static void reportError(String[] messages) {
		reportError(join(messages));
	}

	public static void raiseError(String message) {
		throw new WDException(message);
	}

	public static void raiseError(String[] messages) {
		raiseError(join(messages));
	}

	public static void raiseErrors(String[] messages) {
		raiseError(messages);
	}

	private static String join(String[] messages) {
		StringBuilder text = new StringBuilder();
		for (String message : messages) {
			if (text.length() > 0) {
				text.append('\n');
			}
			text.append(message);
		}
		return text.toString();
	}
}
