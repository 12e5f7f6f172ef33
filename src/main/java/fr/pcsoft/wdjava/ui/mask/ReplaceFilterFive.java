/*
 * Hands the typed text and two strings built once at class load to StringUtils.replaceChars and
 * returns that result; caret and field are ignored.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.ui.champs.InputField;

/**
 * <p>Remplace dans le texte saisi une chaîne par une autre.</p>
 */
class ReplaceFilterFive implements InputFilter {
	
	final InputMask inputMask;
	ReplaceFilterFive(InputMask inputMask) {
		this.inputMask = inputMask;
	}

	private static final String [ ] decodedStrings=new String[]{decode(splitChars("")),decode(splitChars(""))};

	/**
	 * XORs each char in place with one of five keys chosen by index mod 5, so indexes 1 and 6
	 * share a key, and interns the result.
	 */
	private static String decode(final char [ ] chars){
		char chr;
		for(int i=0, len=chars.length; len>i; i++){
			chr=chars[i];
			sw: switch(i%5){
			case 0:
				chars[i] = (char)(49^chr);
				break sw;
			case 1:
				chars[i] = (char)(54^chr);
				break sw;
			case 2:
				chars[i] = (char)(46^chr);
				break sw;
			case 3:
				chars[i] = (char)(28^chr);
				break sw;
			default:
				chars[i] = (char)(111^chr);
				break sw;
			}
		}
		return new String(chars).intern();
	}

	private static char [ ] splitChars(String str){
		char [ ] chars = str.toCharArray();
		if(chars.length == 1){
			chars[0]^=0x6f;
		}
		return chars;
	}
	
	@Override
	public String filter(String inputAsString, int caret, InputField sender) {
        // The first stored string goes before the second in the call.
        return StringUtils.replaceChars(inputAsString, decodedStrings[0], decodedStrings[1]);
    }	
}
