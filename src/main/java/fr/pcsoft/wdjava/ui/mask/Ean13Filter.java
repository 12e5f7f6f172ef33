/*
 * Checks each typed digit or '-' against a hyphen-separated layout read from the field's displayed
 * text. The current segment's index and length decide whether the character is rejected (returned
 * as ""), passed through, or followed by an automatic '-'. When the fourth segment fills, a
 * weighted check digit is appended. Each automatic insertion writes one position into both entries
 * of the static InputMask.range.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.ui.champs.InputField;

/**
 * <p>Insère les tirets entre les segments et calcule la clé de contrôle (pondération 1 et 3, modulo 10).</p>
 */
class Ean13Filter implements InputFilter {

	final InputMask inputMask;

	Ean13Filter(InputMask inputMask) {
		this.inputMask = inputMask;
	}

	@Override
	public String filter(String inputAsString, int caret, InputField sender) {
		if (inputAsString.length()!=1)
			return inputAsString;
		char input= inputAsString.charAt(0);
		if (!Character.isDigit(input) && input!='-')
			return inputAsString;

		String currentText= sender.getTexteAffiche();
		// The limit -1 keeps trailing empty segments, so "978-" splits into ["978",""], giving
		// segcount 1 and seglen 0; without it the fresh hyphen would not open a new segment.
		String[] segments= currentText.split("-", -1);
		int segcount= segments.length-1;
		int seglen= segments[segcount].length();

  		switch (segcount) {
			case 0:
				// The first segment holds at most 3 chars: with "978" typed, '5' is rejected and
				// only '-' gets through.
				if (seglen ==3 && input!='-'){
					inputAsString= "";
				}else{
					if(Character.isDigit(input) && seglen==2) {
						inputAsString+="-";
						// For example, "97" plus '8' returns "8-" and stores 4 (length 2 + the two
						// inserted chars) in both range entries.
						InputMask.range[0]= currentText.length()+2;
						InputMask.range[1]= currentText.length()+2;
					}
				}
				break;
			case 1:
				if(seglen==5 && input!='-'){
					inputAsString="";
				}else{
					if(Character.isDigit(input) &&  seglen==4){
						inputAsString+="-";
						InputMask.range[0]= currentText.length()+2;
						InputMask.range[1]= currentText.length()+2;
					}
				}
				break;
			case 2:
				// The second and third segments together hold 8 digits, so a 5-digit second
				// segment leaves 3 for the third.
				if(seglen==8-segments[1].length() && input!='-'){
					inputAsString="";
				}else{
					if(Character.isDigit(input) &&  seglen==7-segments[1].length()){
						inputAsString+="-";
						InputMask.range[0]= currentText.length()+2;
						InputMask.range[1]= currentText.length()+2;
					}
				}
				break;
			case 3:
				if(seglen==9-(segments[1].length()+segments[2].length()) && input!='-'){
					inputAsString="";
				}else{
					if(Character.isDigit(input) &&  seglen==8-(segments[1].length()+segments[2].length())){
						String temp= inputAsString+"-";
						// Rebuilds the full text with the insertion at the caret, strips hyphens,
						// and weights digits 1,3,1,3 from the first; a weighted sum of 87 gives
						// 10-7=3, and a remainder of 0 gives 0.
						String tempcurrentText= currentText.substring(0, caret)+temp+currentText.substring(caret);
						tempcurrentText= StringUtils.replace(tempcurrentText, "-", "");

						int sum=0;
						for (int i=0,len= tempcurrentText.length(); i<len; i++){
							char inputChar= tempcurrentText.charAt(i);
							if(i%2==0){
								sum +=Character.digit(inputChar, 10);
							}else{
								sum +=(Character.digit(inputChar, 10) * 3);
							}
						}
						sum= 10 - ( sum % 10);
						if (sum == 10)
							sum= 0;
						if (sum!= 10)
							inputAsString= temp + sum;
						else
							inputAsString= temp + "";
						// The stored position is the current length plus everything inserted,
						// including the hyphen and the check digit.
						InputMask.range[0]= currentText.length() + inputAsString.length();
						InputMask.range[1]= currentText.length() + inputAsString.length();
					}
				}
				break;
			case 4:
				// After the check digit only digits pass; text with more than four hyphens matches
				// no case and input is returned unchanged.
				if (!Character.isDigit(input))
					inputAsString= "";
				break;
		}
		return inputAsString;
	}	
}
