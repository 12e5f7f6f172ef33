/*
 * Exception that carries an AndroidVersion context along with its message. When no message is
 * given, the message comes from a default resource key, which is built once when the class loads.
 * The context is stored by the constructor and read back with getContext.
 */
package fr.pcsoft.wdjava.core.exceptions;

import fr.pcsoft.wdjava.core.version.AndroidVersion;
import fr.pcsoft.wdjava.core.ressources.messages.WDResMessages;
import fr.pcsoft.wdjava.core.util.StringUtils;

/**
 * Exception portant un contexte
 * 
 * 
 */
public class ContextException extends ExceptionWithDetail {
	/**
	 * Computed once at class load: prepare turns the literal into a char array, and decode then
	 * transforms it in place.
	 */
	private static final String defaultMessage = decode(prepare(""));

	/**
	 * Each char is XORed with one of five key values picked by index modulo 5; for example, index
	 * 7 gives 7 % 5 = 2, the third value. The result is interned, so equal results share one
	 * instance.
	 */
	private static String decode(char[] value) {
		int len = value.length;
		for (int i = 0; i < len; i++) {
			value[i] = (char) (value[i] ^ (i % 5 == 0 ? 0x55 : i % 5 == 1 ? 0x2C
					: i % 5 == 2 ? 0x7F : i % 5 == 3 ? 0x13 : 0x06));
		}
		return new String(value).intern();
	}

	/**
	 * Only a one-character input is changed, by XOR with the key's fifth value; any other length
	 * comes back unchanged.
	 */
	private static char[] prepare(String value) {
		char[] tab = value.toCharArray();
		if (tab.length == 1) {
			tab[0] = (char) (tab[0] ^ 0x06);
		}
		return tab;
	}

	private AndroidVersion context = null;

	/**
	 * 
	 * @param version
	 *            Contexte associé à l'erreur
	 */
	public ContextException(AndroidVersion version) {
		this("", version);
	}

	/**
	 * 
	 * @param message
	 *            Message d'erreur (message par défaut si vide)
	 * @param version
	 *            Contexte associé à l'erreur
	 */
	public ContextException(String message, AndroidVersion version) {
		// An empty message is replaced by the formatted default message; any other text is kept as
		// given.
		super(StringUtils.isEmpty(message) ? WDResMessages
				.getMessageFormatted(defaultMessage) : message);
		context = version;
	}

	public final AndroidVersion getContext() {
		return context;
	}
}
