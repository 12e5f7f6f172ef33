package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * SHIM (the SENSOR developer writes the real class): acceleration detection does nothing here.
 */
public final class WDAPICapteur {

	private WDAPICapteur() {
	}

	public static void capteurDetecteChangementAcceleration(WDObjet procedure, int axes, int intervalle) {
	}

	public static void capteurDetecteChangementAcceleration(WDObjet procedure) {
	}
}
