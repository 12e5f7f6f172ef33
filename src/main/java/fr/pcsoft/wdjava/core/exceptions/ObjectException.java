/*
 * Exception tied to a code object that turns a numeric error code into a readable message. The
 * message texts are decoded once into a static table, and getErrorMessage picks entries by index
 * and formats them with the object's type name, element name or string value.
 */
package fr.pcsoft.wdjava.core.exceptions;

import fr.pcsoft.wdjava.core.NumberParser;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.ressources.messages.WDResMessages;
import fr.pcsoft.wdjava.ui.WDElementContainer;

/**
 * Erreur concernant un objet du code
 * 
 * 
 */
public class ObjectException extends ExceptionWithDetail {
	private static final String[] messages = { decode(prepare("")),
			decode(prepare("")), decode(prepare("")), decode(prepare("")),
			decode(prepare("")), decode(prepare("")), decode(prepare("")),
			decode(prepare("")), decode(prepare("")), decode(prepare("")),
			decode(prepare("")), decode(prepare("")), decode(prepare("")),
			decode(prepare("")), decode(prepare("")), decode(prepare("")),
			decode(prepare("")), decode(prepare("")), decode(prepare("")),
			decode(prepare("")) };

	/**
	 * Applies the same in-place XOR as the other exception classes: five key values are used in
	 * turn by index modulo 5, and the result is interned.
	 */
	private static String decode(char[] value) {
		int len = value.length;
		for (int i = 0; i < len; i++) {
			value[i] = (char) (value[i] ^ (i % 5 == 0 ? 0x34 : i % 5 == 1 ? 0x7A
					: i % 5 == 2 ? 0x75 : i % 5 == 3 ? 0x39 : 0x70));
		}
		return new String(value).intern();
	}

	/**
	 * Changes only a one-character input, XORing it with the key's fifth value.
	 */
	private static char[] prepare(String value) {
		char[] tab = value.toCharArray();
		if (tab.length == 1) {
			tab[0] = (char) (tab[0] ^ 0x70);
		}
		return tab;
	}

	// L'objet associé à l'erreur
	private WDObjet object = null;

	// Initialisation de l'erreur
	public ObjectException(WDObjet obj) {
		super("");
		object = obj;
	}

	/**
	 * Builds the message in three tiers: codes outside 1000–1999 get a generic type-and-number
	 * text, objects that fail isObjetAPCode get a generic type-and-pattern text, and the rest are
	 * handled by the switch below.
	 */
	public String getErrorMessage(int erreur) {
		DebugLog.assertTrue(object != null, messages[13]);
		// With no object there is nothing to name, so the method returns an empty string once the
		// debug assertion has fired.
		if (object == null) {
			return "";
		}
		// Example: erreur 999 or 2000 takes this branch and shows the type name and the number,
		// for instance "999".
		if (erreur < 1000 || erreur >= 2000) {
			return WDResMessages.formatMessage(messages[3],
					object.getNomType(),
					NumberParser.intToString(erreur));
		} else if (!object.isObjetAPCode()) {
			return WDResMessages.formatMessage(messages[3],
					object.getNomType(),
					WDResMessages.getPatternMessage(messages[9]));
		}
		// Every case except 1000 casts the object to WDElementContainer, so those codes need a UI
		// element or the cast throws.
		String msgRet = null;
		switch (erreur) {
		case 1000:
			msgRet = WDResMessages.formatMessage(messages[16],
					object.getString());
			break;
		case 1008:
			msgRet = WDResMessages.formatMessage(messages[11],
					((WDElementContainer) object)._getNom());
			break;
		case 1005:
			msgRet = WDResMessages.formatMessage(messages[18],
					((WDElementContainer) object)._getNom());
			break;
		case 1004:
			msgRet = WDResMessages.formatMessage(messages[5],
					((WDElementContainer) object)._getNom())
					+ '\n'
					+ WDResMessages.formatMessage(messages[8],
							object.getNomType());
			break;
		case 1012:
			msgRet = WDResMessages.formatMessage(
					messages[19],
					((WDElementContainer) object)._getNom(),
					WDResMessages.getPatternMessage(messages[10]));
			break;
		case 1001:
			msgRet = WDResMessages.formatMessage(messages[19],
					((WDElementContainer) object)._getNom(),
					WDResMessages.getPatternMessage(messages[7]));
			break;
		case 1017:
			msgRet = WDResMessages.formatMessage(messages[1],
					((WDElementContainer) object)._getNom(),
					WDResMessages.getPatternMessage(messages[6]));
			break;
		case 1010:
			msgRet = WDResMessages.formatMessage(messages[19],
					((WDElementContainer) object)._getNom(),
					WDResMessages.getPatternMessage(messages[14]));
			break;
		case 1007:
			msgRet = WDResMessages.formatMessage(messages[19],
					((WDElementContainer) object)._getNom(),
					WDResMessages.getPatternMessage(messages[15]));
			break;
		case 1014:
			msgRet = WDResMessages.formatMessage(messages[12],
					((WDElementContainer) object)._getNom(),
					object.getNomType());
			break;
		// These three codes share one message built from the element name and type name.
		case 1011:
		case 1019:
		case 1020:
			msgRet = WDResMessages.formatMessage(messages[4],
					((WDElementContainer) object)._getNom(),
					object.getNomType());
			break;
		case 1016:
			msgRet = WDResMessages.formatMessage(messages[17],
					((WDElementContainer) object)._getNom(),
					object.getNomType());
			break;
		case 1018:
			msgRet = WDResMessages.formatMessage(messages[0],
					((WDElementContainer) object)._getNom(),
					object.getNomType());
			break;
		case 1015:
			msgRet = WDResMessages.formatMessage(messages[2],
					((WDElementContainer) object)._getNom(),
					object.getNomType());
			break;
		// Unknown codes in the range fall back to the element name plus the raw number, so 1003,
		// for example, still produces a message.
		default:
			msgRet = WDResMessages.formatMessage(messages[19], ((WDElementContainer) object)
					._getNom(), NumberParser.intToString(erreur));
			break;
		}
		return msgRet;
	}
}
