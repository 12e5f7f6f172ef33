/*
 * Checks each typed digit or '-' against hyphenated text taken from the field and splits on '-' to
 * find the current segment. The segment decides whether input is dropped, kept, or followed by an
 * automatic '-'. When the ninth digit is typed, a modulo 11 check digit is appended after a
 * hyphen. Automatic insertions store one position in both entries of the static InputMask.range.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.ui.champs.InputField;

/**
 * <p>Insère les tirets entre les segments et calcule la clé de contrôle modulo 11.</p>
 */
class Isbn10Filter implements InputFilter {

	final InputMask inputMask;

	Isbn10Filter(InputMask inputMask) {
		this.inputMask = inputMask;
	}

	@Override
	public String filter(String inputAsString, int caret, InputField sender) {
		if(inputAsString.length()!=1)
			return inputAsString;
		char input= inputAsString.charAt(0);
		if(!Character.isDigit(input) && input!='-')
			return inputAsString;

		String              currentText = sender.getTexteAffiche();
		// The limit -1 keeps an empty trailing segment, so the text after a just-typed hyphen
		// counts as a new segment of length 0.
		String              array[]     = currentText.split("-", -1);
		int                 index       = array.length-1;
		int                 indexLength = array[index].length();

  		switch(index) {
			case 0:
				if(indexLength == 5 && input != '-'){
					inputAsString = "";
				}else{
					if(Character.isDigit(input) && indexLength == 4){
						inputAsString += "-";
						InputMask.range[0] = (currentText.length() + 2);
						InputMask.range[1] = (currentText.length() + 2);
					}	
				}
				break;

			case 1:
				// The first two segments share 8 digits: with 3 in the first, the second takes at
				// most 5.
				if(indexLength == 8-array[0].length() && input != '-'){
					inputAsString = "";
				}else{
					if(Character.isDigit(input) && indexLength == 7-array[0].length()){
						inputAsString += "-";
						InputMask.range[0] = currentText.length() + 2;
						InputMask.range[1] = currentText.length() + 2;
					}
				}
			break;

			case 2:
				if(indexLength == 9-(array[0].length() + array[1].length()) && input != '-'){
					inputAsString = "";
				}else{
					if (Character.isDigit(input) && indexLength == 8-(array[0].length() + array[1].length())){

						String part1 = inputAsString + "-";
						// Rebuilds the text with the insertion at the caret and removes hyphens
						// before weighting.
						String part2 = currentText.substring(0, caret) + part1 + currentText.substring(caret);

						part2 = StringUtils.replace(part2, "-", "");

						char[ ] chars = part2.toCharArray();

						int sum=0;
						for(int j=0, len=chars.length; j<len; j++){
							// Weights run from 10 down, so the first digit counts ×10 and the
							// ninth ×2.
							sum += Character.digit(chars [ j ], 10) * (10 - j);
						}
						// A sum of 99 leaves remainder 0, gives 11, and becomes 0; a sum of 100
						// leaves 1 and gives 10, and then only the hyphen is appended.
						sum = 11 - (sum % 11);
						if (sum == 11)
							sum = 0;
						if (sum != 10)
							inputAsString = (part1 + sum);
						else
							inputAsString = (part1 + "");

						InputMask.range [0] = (currentText.length() + inputAsString.length());
						InputMask.range [1] = (currentText.length() + inputAsString.length());
					}
				}
			break;

			case 3:
				// The last segment accepts a digit or 'X' and nothing else.
				if(!Character.isDigit(input)&& input!='X'){
					inputAsString = "";
				}
			break;
		}
		return inputAsString;
	}	
}
