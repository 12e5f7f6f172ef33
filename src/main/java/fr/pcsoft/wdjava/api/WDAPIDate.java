package fr.pcsoft.wdjava.api;

import java.util.Calendar;
import java.util.Locale;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;

/**
 * Times of day. A time is the string HHMMSSCC (CC: hundredths of a second); as an integer it counts
 * hundredths of a second since midnight.
 */
public final class WDAPIDate {

	private WDAPIDate() {
	}

	public static WDObjet heureSys() {
		Calendar maintenant = Calendar.getInstance();
		return new WDChaineU(String.format(Locale.ROOT, "%02d%02d%02d%02d", maintenant.get(Calendar.HOUR_OF_DAY),
				maintenant.get(Calendar.MINUTE), maintenant.get(Calendar.SECOND), maintenant.get(Calendar.MILLISECOND) / 10));
	}

	public static WDObjet heureVersEntier(WDObjet heure) {
		String h = heure.getString();
		return new WDEntier(champ(h, 0) * 360000 + champ(h, 2) * 6000 + champ(h, 4) * 100 + champ(h, 6));
	}

	private static int champ(String heure, int debut) {
		return heure.length() >= debut + 2 ? Integer.parseInt(heure.substring(debut, debut + 2)) : 0;
	}
}
