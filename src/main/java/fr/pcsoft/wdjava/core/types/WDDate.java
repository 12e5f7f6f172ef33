package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.NumberParser;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.util.DateUtils;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Date : année, mois et jour. Sa chaîne est AAAAMMJJ ; son entier est le numéro du jour
 * (1 pour le 1er janvier 1800). Une nouvelle date vaut la date du jour.
 */
public class WDDate extends WDObjet {

	static final long MS_PER_DAY = 86400000L;
	/* numéro du 1er janvier 1970 */
	static final int EPOCH_DAY_NUMBER = 62092;

	private int year;
	private int month;
	private int day;

	public WDDate() {
		Calendar now = Calendar.getInstance();
		setDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
	}

	public WDDate(String value) {
		setValeur(value);
	}

	final void setDate(int year, int month, int day) {
		this.year = year;
		this.month = month;
		this.day = day;
	}

	/**
	 * @param value la date AAAAMMJJ (les caractères suivants sont ignorés).
	 */
	public void setValeur(String value) {
		if (value == null || value.length() < 8) {
			setDate(0, 0, 0);
		} else {
			setDate(NumberParser.toInt(value.substring(0, 4)), NumberParser.toInt(value.substring(4, 6)),
					NumberParser.toInt(value.substring(6, 8)));
		}
	}

	public int getYear() {
		return year;
	}

	public int getMonth() {
		return month;
	}

	public int getDay() {
		return day;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public void setDay(int day) {
		this.day = day;
	}

	public String getYearString() {
		return NumberParser.padZero(year, 4);
	}

	public String getMonthString() {
		return NumberParser.padZero(month, 2);
	}

	public String getDayString() {
		return NumberParser.padZero(day, 2);
	}

	public boolean isLeapYear() {
		return year % 4 == 0 && (year % 100 != 0 || year % 400 == 0);
	}

	/**
	 * @return le nombre de jours du mois de la date.
	 */
	public int getLastDay() {
		return month == 2 ? (isLeapYear() ? 29 : 28) : (month == 4 || month == 6 || month == 9 || month == 11 ? 30 : 31);
	}

	public boolean isValid() {
		return year > 0 && year <= 9999 && month >= 1 && month <= 12 && day >= 1 && day <= getLastDay();
	}

	/**
	 * @return le numéro du jour (1 pour le 1er janvier 1800).
	 */
	public int getDayNumber() {
		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		cal.clear();
		cal.set(year, month - 1, day);
		return (int) (cal.getTimeInMillis() / MS_PER_DAY) + EPOCH_DAY_NUMBER;
	}

	/**
	 * @return le jour de la semaine, de 1 (lundi) à 7 (dimanche).
	 */
	public int getDayOfWeek() {
		// le 1er janvier 1800 (numéro 1) est un mercredi
		return (getDayNumber() + 1) % 7 + 1;
	}

	/**
	 * Avance la date du nombre de jours donné (négatif pour reculer).
	 */
	public void addDays(int days) {
		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		cal.clear();
		cal.set(year, month - 1, day);
		cal.add(Calendar.DAY_OF_MONTH, days);
		setDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
	}

	public void opIncProp(EWDPropriete propriete, WDObjet valeur) {
		if (propriete == EWDPropriete.PROP_JOUR) {
			addDays(valeur.getInt());
		}
	}

	public void opDecProp(EWDPropriete propriete, WDObjet valeur) {
		if (propriete == EWDPropriete.PROP_JOUR) {
			addDays(-valeur.getInt());
		}
	}

	public boolean opInf(WDDate date) {
		return getDayNumber() < date.getDayNumber();
	}

	public String getDayName() {
		return DateUtils.getDayName(DateUtils.fromIsoWeekday(getDayOfWeek()));
	}

	public String getDayShortName() {
		return DateUtils.getDayShortName(DateUtils.fromIsoWeekday(getDayOfWeek()));
	}

	public String getMonthName() {
		return DateUtils.getMonthName(month);
	}

	public String getMonthShortName() {
		return DateUtils.getMonthShortName(month);
	}

	/**
	 * Une date n'est liée à rien d'autre : il n'y a rien à relire.
	 */
	public void refresh(boolean force) {
	}

	/**
	 * @return faux : les fonctions de date travaillent sur une copie de la date reçue.
	 */
	public boolean isVariableInterne() {
		return false;
	}

	public WDObjet getClone() {
		WDDate clone = new WDDate();
		clone.setDate(year, month, day);
		return clone;
	}

	@Override
	public int getInt() {
		return getDayNumber();
	}

	public String getString() {
		return getYearString() + getMonthString() + getDayString();
	}

	@Override
	public String toString() {
		return getString();
	}
}
