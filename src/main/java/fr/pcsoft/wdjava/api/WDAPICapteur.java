package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.sensor.SensorException;
import fr.pcsoft.wdjava.sensor.SensorHelper;

/**
 * The sensor functions of the language.
 */
public class WDAPICapteur {

	// Calls the procedure of that name with the X, Y and Z acceleration whenever a watched axis
	// (mask: X 1, Y 2, Z 4) changes; an empty name stops detection.
	public static void capteurDetecteChangementAcceleration(WDObjet name, int mask, int interval) {
		try {
			SensorHelper.startThresholdDetection(name.getString(), mask, interval, 0);
		} catch (SensorException e) {
			WDErreurManager.reportError(new String[] { e.getMessage(), e.getDetail() });
		}
	}

	public static void capteurDetecteChangementAcceleration(WDObjet name) {
		capteurDetecteChangementAcceleration(name, 7, 0);
	}
}
