package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.InputField;

/**
 * Description du filtre Grouping space qui permet d'espacer les caractères par tranche de 3.
 */
class GroupsOfThreeSpaceFilter
implements InputFilter {

  final
  InputMask mask;

  GroupsOfThreeSpaceFilter(InputMask mask) {
    this.mask = mask;
  }

  @Override
  public
  String filter(String text,int cursorPosition,InputField inputField) {
    int len = text.length();
    StringBuffer sb = new StringBuffer(len+2);
    int nb3 = 0;
    for(int i=0;i<len;i++) {
      char c = text.charAt(i);
      if(nb3>0 && nb3%3==0) {
        sb.append(' ');
      }
      sb.append(c);
      nb3++;
    }
    return sb.toString();
  }
}
