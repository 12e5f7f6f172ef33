package fr.pcsoft.wdjava.core;

import fr.pcsoft.wdjava.core.types.WDDuree;

import java.util.Date;
import java.util.Locale;

/**
 * Conversions entre nombres, dates et chaînes.
 */
public final class NumberParser {

	private NumberParser() {
	}

	/**
	 * @return l'entier écrit dans la chaîne, 0 si elle n'en contient pas.
	 */
	public static int toInt(String text) {
		try {
			return Integer.parseInt(text.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	/**
	 * @return l'entier écrit en décimal.
	 */
	public static String intToString(int value) {
		return Integer.toString(value);
	}

	/**
	 * @return la valeur écrite sur au moins <code>width</code> chiffres, complétée de zéros à gauche.
	 */
	public static String padZero(long value, int width) {
		return String.format(Locale.ROOT, "%0" + width + "d", value);
	}

	/**
	 * @return la date AAAAMMJJ (heure locale).
	 */
	public static String formatDate(Date date) {
		return String.format(Locale.ROOT, "%1$tY%1$tm%1$td", date);
	}

	/**
	 * @return l'heure HHMMSSCC (heure locale).
	 */
	public static String formatTime(Date date) {
		return String.format(Locale.ROOT, "%1$tH%1$tM%1$tS%2$02d", date, date.getTime() % 1000 / 10);
	}

	/**
	 * @return la date-heure AAAAMMJJHHMMSSCC (heure locale).
	 */
	public static String formatDateTime(Date date) {
		return String.format(Locale.ROOT, "%1$tY%1$tm%1$td%1$tH%1$tM%1$tS%2$02d", date, date.getTime() % 1000 / 10);
	}

	/**
	 * @return la date-heure AAAAMMJJHHMMSSCC (heure locale), la chaîne d'une WDDateHeure.
	 */
	public static String toDateTimeString(Date date) {
		return String.format(Locale.ROOT, "%1$tY%1$tm%1$td%1$tH%1$tM%1$tS%2$02d", date, date.getTime() % 1000 / 10);
	}

	/**
	 * Lit une durée écrite comme l'écrit DateUtils.getDateTimeDifference : le signe, les jours
	 * sur 7 chiffres puis HHMMSSCC.
	 * @param format le format de la chaîne ; le runtime n'écrit ses durées que sous cette forme.
	 */
	public static WDDuree toDuration(String text, String format) {
		long days = toInt(text.substring(1, 8));
		long hundredths = (((days * 24 + toInt(text.substring(8, 10))) * 60 + toInt(text.substring(10, 12))) * 60
				+ toInt(text.substring(12, 14))) * 100 + toInt(text.substring(14, 16));
		return new WDDuree((text.charAt(0) == '-' ? -10 : 10) * hundredths);
	}

	/**
	 * @return the integer the string holds
	 * @throws NumberFormatException if it holds none
	 */
	public static int parseInt(String s) {
		return Integer.parseInt(s);
	}

	/**
	 * @return the number the string holds
	 * @throws NumberFormatException if it holds none
	 */
	public static double parseDouble(String s) {
		return Double.parseDouble(s);
	}
}
