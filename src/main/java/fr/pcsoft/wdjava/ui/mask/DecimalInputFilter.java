/*
 * Examines input only when it is a single digit or '.', and returns anything else unchanged. A '.'
 * is dropped when the text already ends in '.' and the selection is empty at the end. When the
 * displayed text equals one of two stored strings and a specific digit is typed, the input is
 * replaced by another stored string and the static InputMask.range pair is set.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.InputField;

/**
 * <p>Filtre la saisie de chiffres et du séparateur '.'.</p>
 */
class DecimalInputFilter implements InputFilter{

	final InputMask inputMask;

	DecimalInputFilter(InputMask inputMask) {
		this.inputMask = inputMask;
	}

	/**
	 * Built once at class load; entry 0 pairs with digit '2' and entry 1 replaces it, while entry
	 * 2 pairs with '7' and entry 3 replaces it.
	 */
	private static final String[] decodedStrings= new String[]{decode(splitChars("")),decode(splitChars("")),decode(splitChars("")),decode(splitChars(""))};

	/**
	 * XORs each char in place with one of five keys chosen by index mod 5 (index 6 uses the case 1
	 * key), then returns the interned string.
	 */
	private static String decode(final char [ ] chars){
		char chr;
		for(int i=0, len=chars.length; len>i; i++){
			chr=chars[i];
			sw: switch(i%5){
			case 0:
				chars[i] = (char)(88^chr);
				break sw;
			case 1:
				chars[i] = (char)(25^chr);
				break sw;
			case 2:
				chars[i] = (char)(68^chr);
				break sw;
			case 3:
				chars[i] = (char)(43^chr);
				break sw;
			default:
				chars[i] = (char)(114^chr);
				break sw;
			}
		}
		return new String(chars).intern();
	}

	private static char [ ] splitChars(String str){
		char [ ] chars = str.toCharArray();
		if(chars.length == 1){
			chars[0]^=0x72;
		}
		return chars;
	}
	
	public String filter(String inputAsString, int caret, InputField sender){
		if(inputAsString.length()!=1)
			return inputAsString;
		char input = inputAsString.charAt(0);
		if(!Character.isDigit(input) && input!='.')
			return inputAsString;
		String currentText= sender.getTexteAffiche();
		int len= currentText.length();
		// vérifier si le texte se termine déjà par un .
		if(input=='.'&& len >0 && currentText.charAt(len-1)=='.' && sender.getDebutSelection()==sender.getFinSelection() && sender.getFinSelection()==len){
			inputAsString="";
		}else{
			if(currentText.equals(decodedStrings[2]) && input=='7'){
				inputAsString=decodedStrings[3];
				// The '7' case stores 3 and 9, while the '2' case below stores 3 and 8.
				InputMask.range[0]=3;
				InputMask.range[1]=9;
			}else{
				if(currentText.equals(decodedStrings[0]) && input=='2'){
					inputAsString=decodedStrings[1];
					InputMask.range[0]=3;
					InputMask.range[1]=8;
				}
			}
		}
		return inputAsString;
	}	
}
