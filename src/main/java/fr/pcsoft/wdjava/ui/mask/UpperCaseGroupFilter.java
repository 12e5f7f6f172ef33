/*
 * Converts the typed text to upper case, and inserts a space after groups when a single digit or
 * space is typed. The caret position goes into the shared InputMask.range.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.ui.champs.InputField;

/**
 * Description du filtre Upper case.
 */
class UpperCaseGroupFilter
implements InputFilter {

  final
  InputMask mask;

  UpperCaseGroupFilter(InputMask mask) {
    this.mask = mask;
  }

  @Override
  public
  String filter(String text,int cursorPosition,InputField inputField) {
    String ret = text.toUpperCase();
    if(ret.length()==1) {
      char c = ret.charAt(0);
      if(Character.isDigit(c) || c==' ') {
        String actualText = inputField.getTexteAffiche();
        String txt = StringUtils.replace(actualText," ","");
        // Spaces are ignored when counting. Example: "ABCD" is shown (4 characters) and "7" is
        // typed, so the result is "7 " and the range becomes 6..6, the shown length plus 2.
        if(txt.length()==4||txt.length()==9||txt.length()==20) {
          ret += " ";
          InputMask.range[0]=actualText.length()+2;
          InputMask.range[1]=actualText.length()+2;
        }
      }
    }
    return ret;
  }
}
