package fr.pcsoft.wdjava.core.util;

import fr.pcsoft.wdjava.core.types.WDDate;

/**
 * Les fêtes mobiles, calculées depuis la date de Pâques de l'année demandée. La table donne
 * {mois, jour} de chacune, dans cet ordre : 0 Pâques, 1 lundi de Pâques, 2 Ascension,
 * 3 Pentecôte, 4 lundi de Pentecôte.
 */
final class Holidays {

	/* écart de chaque fête avec le dimanche de Pâques, en jours */
	private static final int[] DAYS_AFTER_EASTER = {0, 1, 39, 49, 50};

	private static int tableYear;
	private static int[][] holidayTable;

	private Holidays() {
	}

	/**
	 * Calcule la table pour l'année donnée si elle ne l'est pas déjà ; pas de table hors des années
	 * où Pâques se calcule.
	 */
	static synchronized void ensureYear(int year) {
		if (year == tableYear) {
			return;
		}
		tableYear = year;
		String easter = DateUtils.getEasterDate(year);
		if (easter.length() == 0) {
			holidayTable = null;
			return;
		}
		int[][] table = new int[DAYS_AFTER_EASTER.length][];
		for (int i = 0; i < table.length; i++) {
			WDDate date = new WDDate(easter);
			date.addDays(DAYS_AFTER_EASTER[i]);
			table[i] = new int[]{date.getMonth(), date.getDay()};
		}
		holidayTable = table;
	}

	static synchronized int[][] getHolidayTable() {
		return holidayTable;
	}
}
