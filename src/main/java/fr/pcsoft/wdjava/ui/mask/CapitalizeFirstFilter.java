package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.InputField;

/**
 * <p>Met en majuscule le premier caractère lorsque la saisie se fait en début de champ.</p>
 */
class CapitalizeFirstFilter implements InputFilter {

	final InputMask inputMask;

	CapitalizeFirstFilter(InputMask inputMask) {
		this.inputMask = inputMask;
	}

	@Override
	public String filter(String inputAsString, int caret, InputField sender) {
		return caret== 0 && inputAsString!=null && !inputAsString.equals("") ? Character.toUpperCase(inputAsString.charAt(0))+inputAsString.substring(1): inputAsString;
	}	
}
