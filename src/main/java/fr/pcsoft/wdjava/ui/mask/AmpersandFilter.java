/*
 * Rewrites every "&" in newly typed text as "1" through StringUtils.replace, so "A&B" becomes
 * "A1B"; a null input is returned as null.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.ui.champs.InputField;

/**
 * Description du filtre qui remplace les « & » par « 1 ».
 */
class AmpersandFilter
implements InputFilter {

  final
  InputMask mask;

  AmpersandFilter(InputMask mask) {
    this.mask = mask;
  }

  @Override
  public
  String filter(String addedText,int cursorPosition,InputField inputField) {
    return addedText!=null?StringUtils.replace(addedText,"&","1"):addedText;
  }

}
