/*
 * After a digit is typed at the end of a digit, with no selection and a result shorter than 14
 * characters, appends a "." to the typed text and sets the shared InputMask.range.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.InputField;

/**
 * Description du filtre lié au point dans liste des nombres.
 * 
 */
class DecimalPointFilter
implements InputFilter {

  final
  InputMask mask;

  DecimalPointFilter(InputMask mask) {
    this.mask = mask;
  }

  @Override
  public
  String filter(String text,int cursorPosition,InputField inputField) {
    int len = text.length();
    if(len==1) {    
      String actualText = inputField.getTexteAffiche();
      int textLen = actualText.length();
      int selStart = inputField.getDebutSelection();
      // Example: "12" is shown and the caret is at 2 with nothing selected. Typing "3" returns
      // "3.", and the range becomes 4..4, which is the selection start plus the two added
      // characters.
      if(selStart==inputField.getFinSelection() && cursorPosition>=1 && cursorPosition==textLen && 
          Character.isDigit(actualText.charAt(cursorPosition-1)) && Character.isDigit(text.charAt(0)) &&
          textLen+1<14) {
        text += ".";
        InputMask.range[0]=inputField.getDebutSelection()+2;
        InputMask.range[1]=inputField.getDebutSelection()+2;
      }
    }
    return text;
  }
}
