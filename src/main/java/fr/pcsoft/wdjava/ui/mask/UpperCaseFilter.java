package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.InputField;

/**
 * Description du filtre UpperCase (pour transformer toute la chaîne en majuscule).
 */
class UpperCaseFilter
implements InputFilter {

  final
  InputMask mask;

  UpperCaseFilter(InputMask mask) {
    this.mask = mask;
  }

  @Override
  public
  String filter(String addedText,int cursorPosition,InputField inputField) {
    return addedText!=null?addedText.toUpperCase():addedText;
  }

}
