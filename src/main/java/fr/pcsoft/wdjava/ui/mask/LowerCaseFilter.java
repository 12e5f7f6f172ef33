/*
 * Lowercases the whole typed string with the default locale and ignores caret and field; null is
 * returned as is.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.InputField;

/**
 * <p>Transforme toutes les majuscules en minuscules.</p> 
 */
class LowerCaseFilter implements InputFilter {

	final InputMask inputMask;

	LowerCaseFilter(InputMask inputMask) {
		this.inputMask = inputMask;
	}

	@Override
	public String filter(String inputAsString, int caret, InputField sender) {
		return inputAsString!=null ? inputAsString.toLowerCase() : inputAsString;
	}		
}
