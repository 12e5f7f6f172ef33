package fr.pcsoft.wdjava.core.types;

/**
 * Durée en millièmes de seconde. Chaque partie (jours, heures, minutes...) porte le signe de la
 * durée.
 */
public class WDDuree {

	private final long duree;

	public WDDuree(long milliseconds) {
		duree = milliseconds;
	}

	/**
	 * @return la durée en millièmes de seconde.
	 */
	public long getDuree() {
		return duree;
	}

	public boolean isNegative() {
		return duree < 0;
	}

	public int getDays() {
		return (int) (duree / 86400000L);
	}

	public int getHours() {
		return (int) (duree / 3600000L % 24);
	}

	public int getMinutes() {
		return (int) (duree / 60000L % 60);
	}

	public int getSeconds() {
		return (int) (duree / 1000L % 60);
	}

	public int getTenths() {
		return (int) (duree / 100L % 10);
	}

	public int getHundredths() {
		return (int) (duree / 10L % 100);
	}

	public int getMilliseconds() {
		return (int) (duree % 1000L);
	}
}
