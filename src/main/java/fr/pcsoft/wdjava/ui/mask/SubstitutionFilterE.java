/*
 * Passes the typed text to StringUtils.substitute with two strings that are stored XOR-encoded and
 * decoded once into scrambled. The first string is passed before the second.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.ui.champs.InputField;

/**
 * Filtre de substitution.
 */
class SubstitutionFilterE
implements InputFilter {

  /**
   * Static initialization decodes both strings a single time, and every instance shares them.
   */
  private static final
  String[] scrambled = new String[] {
    unscramble(toChars("")),
    unscramble(toChars(""))
  };

  final
  InputMask mask;

  SubstitutionFilterE(InputMask mask) {
    this.mask = mask;
  }

  /**
   * Déchiffre par un XOR avec une clé cyclique de 5 valeurs.
   */
  private static String unscramble(char[] enc) {
    for(int i=0,len=enc.length;len>i;i++) {
      // Each key value depends on i%5, so index 8 uses the fourth value.
      enc[i] = (char)((i%5==0?61:i%5==1?96:i%5==2?51:i%5==3?6:90)^enc[i]);
    }
    return new String(enc).intern();
  }

  private static
  char[] toChars(String str) {
    char[] enc = str.toCharArray();
    // A one-character array is first XORed with the index-4 value and then again with the index-0
    // value inside unscramble.
    if(enc.length == 1) {
      enc[0] = (char)(enc[0]^90);
    }
    return enc;
  }

  @Override
  public
  String filter(String text,int cursorPosition,InputField inputField) {
    return StringUtils.substitute(text,scrambled[0],scrambled[1]);
  }

}
