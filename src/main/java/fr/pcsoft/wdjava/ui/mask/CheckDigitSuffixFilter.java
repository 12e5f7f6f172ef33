package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.ui.champs.InputField;

/**
 * <p>Ajoute la clé de contrôle après la saisie du huitième chiffre.</p>
 */
class CheckDigitSuffixFilter implements InputFilter {

	final InputMask inputMask;

	CheckDigitSuffixFilter(InputMask inputMask) {
		this.inputMask = inputMask;
	}

	@Override
	public String filter(String inputAsString, int caret, InputField sender) {
		if(inputAsString.length()!=1)
			return inputAsString;
		char chr= inputAsString.charAt(0);
		if(Character.isDigit(chr)){
			String currentText = sender.getTexteAffiche();
			int length = currentText.length();
			//On controle que la clef n'existe pas déjà
			if(length == 7 && chr > '/' && chr < ':'){
				inputAsString+= StringUtils.computeCheckDigit(currentText+inputAsString);
				InputMask.range[0] = 8;
				InputMask.range[1] = 9;
			}
		}
		return inputAsString;
	}	
}
