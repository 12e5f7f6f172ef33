package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.InputField;

/**
 * Description du filtre qui regroupe les chiffres par paires séparées par un point
 * (le premier chiffre reste seul si leur nombre est impair).
 *
 */
class DigitPairFormatFilter
implements InputFilter {

  final
  InputMask mask;

  DigitPairFormatFilter(InputMask mask) {
    this.mask = mask;
  }

  @Override
  public
  String filter(String text,int cursorPosition,InputField inputField) {
    if(!text.equals("")) {
      StringBuffer sb = new StringBuffer();
      int len = text.length();
      StringBuffer sbWork = new StringBuffer();
      for(int i=0;i<len;i++) {
        char c = text.charAt(i);
        if(Character.isDigit(c)) {
          sbWork.append(c);
        }
      }
      len = sbWork.length();
      int i = 0;
      if(len%2!=0) {
        sb.append(sbWork.charAt(0));
        i++;
        if(len>1) {
          sb.append('.');
        }
      }
      for(;i<len;i+=2) {
        sb.append(sbWork.charAt(i));
        sb.append(sbWork.charAt(i+1));
        if(i+2<len) {
          sb.append('.');
        }
      }
      text = sb.toString();
    }
    return text;
  }

}
