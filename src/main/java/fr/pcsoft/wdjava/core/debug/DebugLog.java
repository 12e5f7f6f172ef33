/*
 * Messages go to Android's log under the tag WDJava: log at debug level, warning at warning level,
 * and error, logError and the assertion methods at error level. A failed assertion is only logged
 * and nothing is thrown, so the caller's code goes on.
 */
package fr.pcsoft.wdjava.core.debug;

import android.util.Log;

/**
 * The runtime's debug log: messages, warnings, errors and failed assertions go to Android's log.
 */
public final class DebugLog {

	private static final String TAG = "WDJava";

	private DebugLog() {
	}

	public static void log(String message) {
		// String.valueOf turns a null message into the text "null" before it reaches Log.
		Log.d(TAG, String.valueOf(message));
	}

	public static void log(String message, Throwable e) {
		Log.d(TAG, String.valueOf(message), e);
	}

	public static void warning(String message) {
		Log.w(TAG, String.valueOf(message));
	}

	public static void error(String message) {
		Log.e(TAG, String.valueOf(message));
	}

	public static void error(String message, Throwable e) {
		Log.e(TAG, String.valueOf(message), e);
	}

	public static void logError(String message, Throwable e) {
		error(message, e);
	}

	public static void assertFailed(String message) {
		Log.e(TAG, String.valueOf(message));
	}

	public static void assertTrue(boolean condition, String message) {
		if (!condition) {
			assertFailed(message);
		}
	}

	public static void assertCondition(boolean condition, String message) {
		assertTrue(condition, message);
	}
}
