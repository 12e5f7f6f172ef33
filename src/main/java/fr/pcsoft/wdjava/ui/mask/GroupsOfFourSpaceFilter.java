/*
 * Upper-cases the filtered text. When one digit or space is typed and the field already holds 3,
 * 7, 11… non-space characters, it adds a space after the typed character and sets the shared
 * static InputMask.range so the caret lands past that space.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.ui.champs.InputField;

/**
 * Description du filtre espace. <br>
 * Permet en même temps de générer des espaces.
 */
class GroupsOfFourSpaceFilter
implements InputFilter {

  final
  InputMask mask;

  GroupsOfFourSpaceFilter(InputMask mask) {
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
        // Display "123", typed "4": returns "4 ", range 5.
        if(txt.length()%4==3 && txt.length()<42) {
          ret += " ";
          InputMask.range[0]=actualText.length()+2;
          InputMask.range[1]=actualText.length()+2;
        }
      }
    }
    return ret;
  }
}
