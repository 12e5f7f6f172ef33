/*
 * Adds a check digit when a single typed digit brings the displayed text to 8 or 13 characters,
 * and writes the caret range into the static array InputMask.range, which every filter shares.
 * Other input is returned unchanged.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.ui.champs.InputField;

/**
 * Description du filtre Check Digit
 */
class CheckDigitFilter
implements InputFilter {

  final
  InputMask mask;

  CheckDigitFilter(InputMask mask) {
    this.mask = mask;
  }

  @Override
  public
  String filter(String text,int cursorPosition,InputField inputField) {
    if(text.length()==1) {
      char c = text.charAt(0);
      if(Character.isDigit(c)) {
        String actualText = inputField.getTexteAffiche();
        // The '/' and ':' bounds limit the digit to ASCII 0-9. Example: 7 characters are shown and
        // "5" is typed, so the result is "5" plus the digit computed over all 8 characters, and
        // the range becomes 8..9.
        if(actualText.length()==7 && c>'/' && c<':') {
          text += StringUtils.computeCheckDigit(actualText+text);
          InputMask.range[0]=8;
          InputMask.range[1]=9;
        }
        else
        if(actualText.length()==12 && c>'/' && c<':') {
          text += StringUtils.computeCheckDigit(actualText+text);
          InputMask.range[0]=13;
          InputMask.range[1]=14;
        }
      }
    }
    return text;
  }

}
