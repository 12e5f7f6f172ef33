package fr.pcsoft.wdjava.core.util;

import java.text.MessageFormat;
import java.text.Normalizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Traitements de chaînes du runtime.
 */
public final class StringUtils {

	private StringUtils() {
	}

	public static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}

	/**
	 * @return le texte avec sa première lettre en majuscule.
	 */
	public static String capitalize(String text) {
		return text == null || text.length() == 0 ? text : Character.toUpperCase(text.charAt(0)) + text.substring(1);
	}

	/**
	 * @return le texte sans ses accents (é devient e).
	 */
	public static String normalize(String text) {
		return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{Mn}", "");
	}

	/**
	 * @return le texte complété à droite par le motif jusqu'à atteindre la longueur donnée
	 * (inchangé si le motif est vide).
	 */
	public static String padRight(String text, int length, String pad) {
		StringBuilder sb = new StringBuilder(text);
		while (pad.length() > 0 && sb.length() < length) {
			sb.append(pad);
		}
		return sb.toString();
	}

	/**
	 * @return le texte où chaque occurrence de <code>search</code> est remplacée (inchangé si
	 * <code>search</code> est vide).
	 */
	public static String replace(String text, String search, String replacement) {
		return text == null || isEmpty(search) ? text : text.replace(search, replacement);
	}

	/**
	 * Comme {@link #replace(String, String, String)}, sans tenir compte de la casse si demandé.
	 */
	public static String replace(String text, String search, String replacement, boolean ignoreCase) {
		if (!ignoreCase || text == null || isEmpty(search)) {
			return replace(text, search, replacement);
		}
		return Pattern.compile(search, Pattern.LITERAL | Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE).matcher(text)
				.replaceAll(Matcher.quoteReplacement(replacement));
	}

	/**
	 * @return le texte où chaque correspondance de l'expression régulière est remplacée
	 * (le remplacement peut citer les groupes : $1...).
	 */
	public static String replaceAll(String text, String regex, String replacement) {
		return text.replaceAll(regex, replacement);
	}

	/**
	 * @return le texte où chaque caractère de <code>searchChars</code> est remplacé par le caractère
	 * de même rang de <code>replaceChars</code>, ou supprimé s'il n'en a pas.
	 */
	public static String replaceChars(String text, String searchChars, String replaceChars) {
		if (text == null || isEmpty(searchChars)) {
			return text;
		}
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			int index = searchChars.indexOf(c);
			if (index < 0) {
				sb.append(c);
			} else if (index < replaceChars.length()) {
				sb.append(replaceChars.charAt(index));
			}
		}
		return sb.toString();
	}

	/**
	 * @return le texte réécrit selon le remplacement (qui cite les groupes : $1...) s'il correspond
	 * en entier à l'expression régulière, sinon le texte inchangé.
	 */
	public static String substitute(String text, String regex, String replacement) {
		return text.matches(regex) ? text.replaceFirst(regex, replacement) : text;
	}

	/**
	 * @return le texte où %1, %2... sont remplacés par les valeurs données, dans l'ordre.
	 */
	public static String substitute(String text, String[] values) {
		for (int i = values.length; i >= 1; i--) {
			text = text.replace("%" + i, values[i - 1]);
		}
		return text;
	}

	/**
	 * @return les éléments de la liste, un par ligne.
	 */
	public static String[] splitList(String list) {
		return list.split("\r?\n");
	}

	/**
	 * @return la clé de Luhn qui rend valide le numéro formé des chiffres donnés suivis de la clé.
	 */
	public static int computeCheckDigit(String digits) {
		int sum = 0;
		for (int i = digits.length() - 1, weight = 2; i >= 0; i--, weight = 3 - weight) {
			int value = Character.digit(digits.charAt(i), 10) * weight;
			sum += value > 9 ? value - 9 : value;
		}
		return (10 - sum % 10) % 10;
	}

	/**
	 * @return true for a space, tab, line feed or carriage return.
	 */
	public static boolean isWhitespace(int c) {
		return c == ' ' || c == '\t' || c == '\n' || c == '\r';
	}

	/**
	 * @return the pattern with the values in place of its {0}, {1}...
	 */
	public static String format(String pattern, String[] args) {
		return MessageFormat.format(pattern, (Object[]) args);
	}
}
