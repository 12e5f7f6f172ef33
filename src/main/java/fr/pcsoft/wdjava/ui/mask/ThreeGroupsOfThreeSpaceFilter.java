/*
 * Rebuilds the text with a space before the characters at indexes 3, 6 and 9: "123456789012" gives
 * "123 456 789 012", and later characters stay together; the caret and the field are not read.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.InputField;

/**
 * <p>Insère des espaces tous les 3 caractères (jusqu'au neuvième).</p>
 */
class ThreeGroupsOfThreeSpaceFilter implements InputFilter {

	final InputMask inputMask;
	ThreeGroupsOfThreeSpaceFilter(InputMask inputMask) {
		this.inputMask = inputMask;
	}

	@Override
	public String filter(String inputAsString, int caret, InputField sender) {
		int inputLength= inputAsString.length();
		// The extra capacity leaves room for at most three spaces.
		StringBuffer b = new StringBuffer(inputLength + 3);
		char input;
		for (int i = 0, count = 0; i <inputLength; i++, count++) {
			input= inputAsString.charAt(i);
			if (count > 0 && count % 3 == 0 && count <= 9){
				b.append(' ');
			}
			b.append(input);
		}
		return b.toString();
	}	
}
