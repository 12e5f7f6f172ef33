package fr.pcsoft.wdjava.core.util;

import fr.pcsoft.wdjava.core.types.WDDate;

/**
 * Les éléments d'une date que lisent les règles de jours (DateRule).
 */
final class DateFields {

	private final int year;
	private final int month;
	private final int day;
	private final int dayOfWeek;

	DateFields(WDDate date) {
		year = date.getYear();
		month = date.getMonth();
		day = date.getDay();
		dayOfWeek = date.getDayOfWeek();
	}

	int getYear() {
		return year;
	}

	int getMonth() {
		return month;
	}

	int getDay() {
		return day;
	}

	/**
	 * @return le jour de la semaine, de 1 (lundi) à 7 (dimanche).
	 */
	int getDayOfWeek() {
		return dayOfWeek;
	}

	/**
	 * @return le rang de ce jour de la semaine dans le mois (1 pour le premier lundi...).
	 */
	int getWeekOfMonth() {
		return (day - 1) / DateUtils.DAYS_IN_WEEK + 1;
	}
}
