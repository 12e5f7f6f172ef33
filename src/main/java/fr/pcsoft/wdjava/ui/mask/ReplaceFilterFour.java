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
class ReplaceFilterFour implements InputFilter {

	final InputMask inputMask;
	ReplaceFilterFour(InputMask inputMask) {
		this.inputMask = inputMask;
	}

	private static final String [ ] decodedStrings=new String[]{decode(splitChars("")),decode(splitChars(""))};

	/**
	 * XORs each char in place with one of five keys chosen by index mod 5, so indexes 2 and 7
	 * share a key, and interns the result.
	 */
	private static String decode(final char [ ] chars){
		char chr;
		for(int i=0, len=chars.length; len>i; i++){
			chr=chars[i];
			sw: switch(i%5){
			case 0:
				chars[i] = (char)(44^chr);
				break sw;
			case 1:
				chars[i] = (char)(88^chr);
				break sw;
			case 2:
				chars[i] = (char)(74^chr);
				break sw;
			case 3:
				chars[i] = (char)(124^chr);
				break sw;
			default:
				chars[i] = (char)(45^chr);
				break sw;
			}
		}
		return new String(chars).intern();
	}

	private static char [ ] splitChars(String str){
		char [ ] chars = str.toCharArray();
		if(chars.length == 1){
			chars[0]^=0x2d;
		}
		return chars;
	}
	
	@Override
	public String filter(String inputAsString, int caret, InputField sender) {
        // The order is reversed here: the second stored string is passed before the first.
        return StringUtils.replaceChars(inputAsString, decodedStrings[1], decodedStrings[0]);
    }	
}
