/*
 * Supplies a ListResourceBundle whose key/value table is built once, when the class is loaded.
 * Each key and most values go through two steps. First mc turns the string into a char array. Then
 * md XORs each char with a key chosen by its position and interns the result. A few values are
 * plain literals that skip both steps. getContents hands the finished table to the ResourceBundle
 * machinery, which looks messages up by key.
 */
package fr.pcsoft.wdjava.core.ressources.messages.en;

import java.util.ListResourceBundle;

/*
*  Ressources messages WDJava en anglais
*/
public class WDResProp_en extends ListResourceBundle
{


   /**
    * The table is filled during static initialization, so md and mc run once per transformed
    * string at class load, before getContents can ever be called. An exception thrown there makes
    * class initialization fail, and the bundle cannot load at all. Each inner array is one {key,
    * value} pair in the form ListResourceBundle expects. Rows whose value is a bare literal keep
    * that text exactly as written, with no XOR applied. ListResourceBundle rejects null keys or
    * values when it builds its lookup map, so every row needs both.
    */
   final static Object[][] entries = { 
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), "" }, { md(mc("")), "" },
   { md(mc("")), "" }, { md(mc("")), "" }, { md(mc("")), "" },
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) },
   { md(mc("")), "" }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), "" }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), "" }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), "" },
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), "" }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), "" }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), "" },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) }, { md(mc("")), "" },
   { md(mc("")), md(mc("")) }, { md(mc("")), md(mc("")) },
   { md(mc("")), md(mc("")) }, { md(mc("")), "" }, { md(mc("")), "" },
   { md(mc("")), "" }
   }; 

   /**
    * Déchiffre une chaîne par XOR avec une clé tournante de 5 valeurs
    * 
    * @param carCar caractères chiffrés
    * @return La chaîne déchiffrée
    */
   private static String md(char[] carCar) {
      // Works in place on the array it is given, so the caller's array is overwritten. This causes
      // no trouble here because every call receives a fresh array from mc.
      int i = 0;
      int nLen = carCar.length;
      while(i < nLen) {
         char car = carCar[i];
         int cle;
         // The key cycles with the position: index 0 uses 27, 1 uses 61, 2 uses 60, 3 uses 67, 4
         // uses 13, and index 5 starts again at 27. For example, index 7 gives 7%5=2 and so uses
         // key 60, while index 10 gives 0 and uses 27.
         switch(i%5) {
         case 0:
            cle = 27;
            break;
         case 1:
            cle = 61;
            break;
         case 2:
            cle = 60;
            break;
         case 3:
            cle = 67;
            break;
         default:
            cle = 13;
            break;
         }
         // XOR is its own inverse, so applying the same key at the same index twice restores the
         // original char. For example, char 100 at index 0 becomes 100^27=127, and 127^27 gives
         // 100 back. Every key is below 128, so only the low seven bits of a char can change and
         // the high bits pass through untouched.
         carCar[i] = (char)(car ^ cle);
         i++;
      }
      // intern returns the pooled String instance, so equal keys or values share one object with
      // any other interned copy. The working array is not kept after the String is built from it.
      return new String(carCar).intern();
   }

   /**
    * Convertit une chaîne en tableau de caractères
    * 
    * @param str String
    * @return char[]
    */
   private static char[] mc(String str) {
      // toCharArray returns a new array on each call, which is why md may overwrite it without
      // affecting the source string.
      char[] carCar = str.toCharArray();
      // un tableau d'un seul caractère voit ce caractère passé en XOR avec '\r'
      if(carCar.length == 1) {
         // Combined with md's key of 27 at index 0, a one-char string is XORed with 13 and then
         // with 27, a net XOR of 22. For example, char 65 becomes 65^13=76 here, then 76^27=87 in
         // md, and 65^22 is also 87. Strings of any other length skip this step and get only the
         // position keys.
         carCar[0] =(char)(carCar[0]^'\r');
      }
      // The array goes straight to md, which changes it further, so callers should not expect it
      // to hold the original characters afterwards.
      return carCar;
   }
   
  /**
   * Methode au sens du ListResourceBundle
   */ 
   @Override
	public Object[][] getContents() { return entries; }


}
