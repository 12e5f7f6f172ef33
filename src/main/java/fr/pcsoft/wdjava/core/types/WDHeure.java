package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.NumberParser;
import fr.pcsoft.wdjava.core.WDObjet;

import java.util.Calendar;

/**
 * Heure : heures, minutes, secondes et millièmes, avec son indicateur matin / après-midi quand
 * elle est saisie sur 12 heures. Sa chaîne est HHMMSSCC ; son entier est le nombre de centièmes
 * de seconde depuis minuit. Une nouvelle heure vaut l'heure courante.
 */
public class WDHeure extends WDObjet {

	private int hour;
	private int minute;
	private int second;
	private int millisecond;
	private String amPm = "";

	public WDHeure() {
		Calendar now = Calendar.getInstance();
		// System.currentTimeMillis: the clock a host (Robolectric) stands in for
		now.setTimeInMillis(System.currentTimeMillis());
		hour = now.get(Calendar.HOUR_OF_DAY);
		minute = now.get(Calendar.MINUTE);
		second = now.get(Calendar.SECOND);
		millisecond = now.get(Calendar.MILLISECOND);
	}

	/**
	 * @param value l'heure HHMMSS suivie ou non des fractions de seconde (CC ou LLL).
	 */
	public WDHeure(String value) {
		hour = NumberParser.toInt(value.substring(0, 2));
		minute = NumberParser.toInt(value.substring(2, 4));
		second = NumberParser.toInt(value.substring(4, 6));
		String fraction = (value.substring(6) + "000").substring(0, 3);
		millisecond = NumberParser.toInt(fraction);
	}

	public int getHour() {
		return hour;
	}

	public void setHour(int hour) {
		this.hour = hour;
	}

	public void setMinute(int minute) {
		this.minute = minute;
	}

	public void setSecond(int second) {
		this.second = second;
	}

	public void setMillisecond(int millisecond) {
		this.millisecond = millisecond;
	}

	public String getAmPm() {
		return amPm;
	}

	public void setAmPm(String amPm) {
		this.amPm = amPm;
	}

	public String getHourString() {
		return NumberParser.padZero(hour, 2);
	}

	public String getMinuteString() {
		return NumberParser.padZero(minute, 2);
	}

	public String getSecondString() {
		return NumberParser.padZero(second, 2);
	}

	/**
	 * @return les millièmes de seconde sur 3 chiffres (les 2 premiers sont les centièmes).
	 */
	public String getFractionString() {
		return NumberParser.padZero(millisecond, 3);
	}

	/**
	 * @return le nombre de millièmes de seconde depuis minuit.
	 */
	public int getMillisOfDay() {
		return ((hour * 60 + minute) * 60 + second) * 1000 + millisecond;
	}

	public WDObjet getValeur() {
		return this;
	}

	@Override
	public int getInt() {
		return getMillisOfDay() / 10;
	}

	public String getString() {
		return getHourString() + getMinuteString() + getSecondString() + getFractionString().substring(0, 2);
	}

	@Override
	public String toString() {
		return getString();
	}
}
