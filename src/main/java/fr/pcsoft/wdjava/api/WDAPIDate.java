package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDHeure;

/**
 * Times of day. A time is the string HHMMSSCC (CC: hundredths of a second); as an integer it counts
 * hundredths of a second since midnight.
 */
public final class WDAPIDate {

	private WDAPIDate() {
	}

	public static WDObjet heureSys() {
		return new WDHeure();
	}

	public static WDObjet heureVersEntier(WDObjet heure) {
		return new WDEntier(new WDHeure(heure.getString()).getInt());
	}
}
