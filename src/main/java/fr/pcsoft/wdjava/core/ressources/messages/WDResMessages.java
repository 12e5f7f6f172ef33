/*
 * Looks up localized strings from six resource bundles, each loaded on first use and cached in a
 * static field. The static initializer fixes the locale from the application's BUILD parameter.
 * When that parameter is null, it logs and uses a built-in fallback. Each bundle name joins the
 * prefix in bundleNames[0], the lowercased locale language and a per-bundle suffix. Each lookup
 * returns the stored string, raw or processed by MessageFormat, or an empty string when the bundle
 * or key is missing.
 */
package fr.pcsoft.wdjava.core.ressources.messages;

import fr.pcsoft.wdjava.core.application.AppConfig;
import fr.pcsoft.wdjava.core.application.AppConfigKey;
import fr.pcsoft.wdjava.core.debug.DebugLog;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class WDResMessages {

	private static ResourceBundle altFormatBundle;

	private static ResourceBundle plainBundle;

	private static ResourceBundle formatBundle;

	private static ResourceBundle argBundle;

	private static ResourceBundle textBundle;

	private static ResourceBundle labelBundle;

	/**
	 * Index 0 is the shared prefix. Suffixes 1 to 6 serve argBundle, labelBundle, textBundle,
	 * formatBundle, plainBundle and altFormatBundle, in that order.
	 */
	private static final String[] bundleNames = new String[]{
	/* 0 */decode(prepare("")),
	/* 1 */decode(prepare("")),
	/* 2 */decode(prepare("")),
	/* 3 */decode(prepare("")),
	/* 4 */decode(prepare("")),
	/* 5 */decode(prepare("")),
	/* 6 */decode(prepare(""))};

	private static Locale locale;
	static {
		locale = new Locale(decode(prepare("")));
		// Only the locale built from this value is kept, since it replaces the one assigned just
		// above.
		String build = AppConfig.getParameter(AppConfigKey.BUILD, decode(prepare("")));

		if (build == null) {
			DebugLog.log(decode(prepare("")));
			build = decode(prepare(""));
		}
		locale = new Locale(build);
	}

	public static String getText(String key) {
		String text = "";
		try {
			// If getBundle throws MissingResourceException, the field stays null and the next call
			// retries. A missing key is caught the same way and yields the empty result.
			if (textBundle == null) {
				textBundle = ResourceBundle
						.getBundle(bundleNames[0]
								+ locale.getLanguage().toLowerCase()
								+ bundleNames[3], locale);
			}
			text = textBundle.getString(key);
		} catch (MissingResourceException e) {
		}
		return text;
	}

	/**
	 * Fills {0} of the argBundle pattern stored under key s, and a null arg1 prints as null. The
	 * larger overloads fill {0} to {3} the same way and share argBundle with getMessageFormatted.
	 */
	public static String formatMessage(String s, String arg1) {
		String text = "";
		Object args[] = {arg1};
		try {
			if (argBundle == null) {
				argBundle = ResourceBundle.getBundle(bundleNames[0]
						+ locale.getLanguage().toLowerCase() + bundleNames[1],
						locale);
			}

			// A malformed pattern throws IllegalArgumentException, which the catch does not
			// handle. A placeholder with no matching argument, e.g. {1} here, stays in the output
			// as written.
			text = MessageFormat.format(argBundle.getString(s), args);
		} catch (MissingResourceException e) {
		}
		return text;
	}

	public static String formatMessage(String s, String arg1, String arg2) {
		String text = "";
		Object args[] = {arg1, arg2};
		try {
			if (argBundle == null) {
				argBundle = ResourceBundle.getBundle(bundleNames[0]
						+ locale.getLanguage().toLowerCase() + bundleNames[1],
						locale);
			}

			text = MessageFormat.format(argBundle.getString(s), args);
		} catch (MissingResourceException e) {
		}
		return text;
	}

	public static String formatMessage(String s, String arg1, String arg2,
			String arg3) {
		String text = "";
		Object args[] = {arg1, arg2, arg3};
		try {
			if (argBundle == null) {
				argBundle = ResourceBundle.getBundle(bundleNames[0]
						+ locale.getLanguage().toLowerCase() + bundleNames[1],
						locale);
			}

			text = MessageFormat.format(argBundle.getString(s), args);
		} catch (MissingResourceException e) {
		}
		return text;
	}

	public static String formatMessage(String s, String arg1, String arg2,
			String arg3, String arg4) {
		String text = "";
		Object args[] = {arg1, arg2, arg3, arg4};
		try {
			if (argBundle == null) {
				argBundle = ResourceBundle.getBundle(bundleNames[0]
						+ locale.getLanguage().toLowerCase() + bundleNames[1],
						locale);
			}

			text = MessageFormat.format(argBundle.getString(s), args);
		} catch (MissingResourceException e) {
		}
		return text;
	}

	public static String getFormattedMessage(String key) {
		String text = "";
		try {
			if (formatBundle == null) {
				formatBundle = ResourceBundle
						.getBundle(bundleNames[0]
								+ locale.getLanguage().toLowerCase()
								+ bundleNames[4], locale);
			}
			// With null arguments, MessageFormat still collapses doubled single quotes and keeps
			// each {n} as literal text.
			text = MessageFormat.format(formatBundle.getString(key),
					(Object[]) null);
		} catch (MissingResourceException e) {
		}
		return text;
	}

	public static String getFormattedMessage(String key, String s) {
		String text = "";
		Object args[] = {s};
		try {
			if (formatBundle == null) {
				formatBundle = ResourceBundle
						.getBundle(bundleNames[0]
								+ locale.getLanguage().toLowerCase()
								+ bundleNames[4], locale);
			}
			text = MessageFormat.format(formatBundle.getString(key), args);
		} catch (MissingResourceException e) {
		}
		return text;
	}

	public static String getFormattedMessage(String key, String s1, String s2) {
		String text = "";
		Object args[] = {s1, s2};
		try {
			if (formatBundle == null) {
				formatBundle = ResourceBundle
						.getBundle(bundleNames[0]
								+ locale.getLanguage().toLowerCase()
								+ bundleNames[4], locale);
			}
			text = MessageFormat.format(formatBundle.getString(key), args);
		} catch (MissingResourceException e) {
		}
		return text;
	}

	public static String getLabel(String key) {
		String text = "";
		try {
			if (labelBundle == null) {
				labelBundle = ResourceBundle
						.getBundle(bundleNames[0]
								+ locale.getLanguage().toLowerCase()
								+ bundleNames[2], locale);
			}
			text = labelBundle.getString(key);
		} catch (MissingResourceException e) {
		}
		return text;
	}

	public static String getMessageFormatted(String key) {
		String text = "";
		try {
			if (argBundle == null) {
				argBundle = ResourceBundle.getBundle(bundleNames[0]
						+ locale.getLanguage().toLowerCase() + bundleNames[1],
						locale);
			}

			text = MessageFormat.format(argBundle.getString(key),
					(Object[]) null);
		} catch (MissingResourceException e) {
		}
		return text;
	}

	public static String getPatternMessage(String key) {
		String text = "";
		try {
			if (altFormatBundle == null) {
				altFormatBundle = ResourceBundle
						.getBundle(bundleNames[0]
								+ locale.getLanguage().toLowerCase()
								+ bundleNames[6], locale);
			}

			text = MessageFormat.format(altFormatBundle.getString(key),
					(Object[]) null);
		} catch (MissingResourceException e) {
		}
		return text;
	}

	/**
	 * There is no MessageFormat pass here, so quotes and braces come back exactly as stored.
	 */
	public static String getPlainText(String key) {
		String text = "";
		try {
			if (plainBundle == null) {
				plainBundle = ResourceBundle
						.getBundle(bundleNames[0]
								+ locale.getLanguage().toLowerCase()
								+ bundleNames[5], locale);
			}
			text = plainBundle.getString(key);
		} catch (MissingResourceException e) {
		}
		return text;
	}

	/**
	 * XORs each character in place with one of five keys chosen by i % 5, then interns the result.
	 * For example, index 7 gives 7 % 5 = 2 and key 0x54.
	 */
	private static String decode(char[] c) {
		for (int i = 0, j = c.length; j > i; ++i) {
			c[i] = (char) ((i % 5) == 0 ? (0x77 ^ c[i])
					: (((i % 5) == 1 ? (0x0E ^ c[i]) : (((i % 5) == 2
							? (0x54 ^ c[i])
							: (((i % 5) == 3 ? (0x3C ^ c[i]) : (0x7E ^ c[i]))))))));
		}
		return new String(c).intern();
	}

	/**
	 * Works on a fresh copy of s. A single character is first XORed with 0x7E, so after decode's
	 * index-0 key 0x77 it is XORed overall by 0x7E ^ 0x77 = 0x09.
	 */
	private static char[] prepare(String s) {
		char[] k = s.toCharArray();
		if (k.length == 1) {
			k[0] ^= 0x7E;
		}
		return k;
	}
}
