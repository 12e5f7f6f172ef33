/*
 * Normalizes the typed text through StringUtils.normalize and then converts it to upper case in
 * the default locale; a null input is returned as null.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.ui.champs.InputField;

/**
 * Description du filtre Normalize upper case.
 */
class NormalizeUpperCaseFilter
implements InputFilter {

  final
  InputMask mask;

  NormalizeUpperCaseFilter(InputMask mask) {
    this.mask = mask;
  }

  @Override
  public
  String filter(String text,int cursorPosition,InputField inputField) {
    return text != null?StringUtils.normalize(text).toUpperCase():text;
  }
}
