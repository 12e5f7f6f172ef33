/*
 * Application listener that releases the sensors through SensorHelper when the project closes and
 * ignores the other notifications. TAG is built once in a static initializer and is only used as
 * the log tag here.
 */
package fr.pcsoft.wdjava.sensor;

import fr.pcsoft.wdjava.core.application.ApplicationListener;
import fr.pcsoft.wdjava.core.debug.DebugLog;

final class ProjectCallbacks implements ApplicationListener {

	private static final String TAG=decode(toCharArray(""));

	private static char[] toCharArray(String str) {
		char[] chars=str.toCharArray();
		if(chars.length == 1)
			chars[0]^=0x31;
		return chars;
	}

	private static String decode(char[] chars) {
		int length = chars.length;
		for (int k = 0; length > k; k++) {
			chars[k] = (char) (chars[k] ^ getKey(k));
		}
		return (new String(chars)).intern();
	}

	static private char getKey(int n) {
		char key = 0;
		switch (n % 5) {
			case 0:
				key = 'e';
				break;
			case 1:
				key = '4';
				break;
			case 2:
				key = '\\';
				break;
			case 3:
				key = '?';
				break;
			case 4:
				key = '1';
				break;
		}
		return key;
	}

	ProjectCallbacks()
	{
	}
	
	@Override
	public void onChangementTitre(String value) {
	}

	@Override
	public void onLowMemory() {
	}

	@Override
	public void onFermetureProjet() {
		try {
			// A SensorException is logged under TAG and not thrown again, so project closing goes
			// on even if the release fails.
			SensorHelper.releaseSensors();
		} catch (SensorException e) {
			DebugLog.logError(TAG, e);
		}
	}

}
