/*
 * ResultTask whose run catches OutOfMemoryError: it reports memory saturation to the project,
 * logs, requests garbage collection and runs the task once more; a second OutOfMemoryError raises
 * an error message instead of propagating.
 */
package fr.pcsoft.wdjava.core.util;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.WDResMessages;

public abstract class SafeTask<T> extends ResultTask<T>{
	private static final String[] encodedStrings = {
		decode(toKey("")),
		decode(toKey(""))
	};
	/**
	 * Only a one-character input is altered, by XOR with '['; longer inputs pass to decode
	 * unchanged.
	 */
	private static final char[] toKey(String p_sValue) {
		char[] chars = p_sValue.toCharArray();
		if (chars.length == 1) {
			chars[0] = (char)(chars[0] ^ '[');
		}
		return chars;
	}

	// Decodes a string by XOR with a 5-character cyclic mask
	private static String decode(char[] p_aKey) {
		char l_mask;
		int l_nLength = p_aKey.length;
		for (int i=0; l_nLength > i; ++i) {
			switch (i % 5) {
				case 0: {
					l_mask = '1';
					break;
				}
				case 1: {
					l_mask = 'i';
					break;
				}
				case 2: {
					l_mask = 27;
					break;
				}
				case 3: {
					l_mask = 23;
					break;
				}
				default: {
					l_mask = '[';
				}
			}
			p_aKey[i] = (char)(p_aKey[i] ^ l_mask);
		}
		return new String(p_aKey).intern();
	}

	/**
	 * Runs the inherited run without this class's OutOfMemoryError handling; the retry in run goes
	 * through it.
	 */
	protected void runUnguarded() {
		super.run();
	}

	// On memory saturation, frees memory and retries once
	@Override
	public void run() {
		try {
			super.run();
		}
		catch (OutOfMemoryError e) {
			WDProjet.getInstance().notifSaturationMemoire();
        	DebugLog.log(encodedStrings[1]);
        	// System.gc only requests a collection, so the retry may still run out of memory,
        	// which the inner catch handles.
        	System.gc();
        	try {
        		runUnguarded();
    		}
        	catch (OutOfMemoryError e2) {
        		WDErreurManager.raiseError(WDResMessages.getMessageFormatted(encodedStrings[0]));
        	}
		}
	}
}
