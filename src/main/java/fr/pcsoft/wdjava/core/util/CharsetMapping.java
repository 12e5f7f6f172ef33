/*
 * Converts between several integer id schemes for languages and character sets, and between those
 * ids and java.util.Locale objects, charset names and localized labels. The language, country and
 * charset strings and the message keys it uses are read by fixed index from the static keys table,
 * which is filled at class initialization by passing each entry through toCharArray and then
 * decode. A language id, often with a variant number, drives getLocale, getCodePage, getLcid and
 * getLocaleLabel, while getLocaleId goes the other way, from a Locale to an id. The only mutable
 * shared state, currentCharset, is set through setCurrentCharset and read by getCurrentCharset and
 * getCharsetName.
 */
package fr.pcsoft.wdjava.core.util;

import java.nio.charset.Charset;
import java.util.Locale;

import fr.pcsoft.wdjava.core.CoreConstants;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.ressources.messages.WDResMessages;
import fr.pcsoft.wdjava.core.erreur.WDException;

/**
 * Every member is static, so all callers share one currentCharset value and one keys table, and
 * nothing here needs an instance.
 */
public class CharsetMapping implements CoreConstants {
   /**
    * Holds a charset name, not a Charset object. It starts as the name of the platform default
    * charset, read once at class initialization, and later values come only from
    * setCurrentCharset, which rejects names that Charset.isSupported refuses. getCharsetName
    * returns it for code 255, so changing it changes what that code resolves to for every caller.
    */
   private static String currentCharset = Charset.defaultCharset().name();
   /**
    * Each entry is produced at class initialization, in declaration order, by toCharArray followed
    * by decode, and every method reads entries by a fixed numeric index. Inserting, removing or
    * reordering an entry therefore shifts every later index and silently changes which language
    * code, country code, charset name or message key each lookup gets. Several methods share the
    * same index, for example keys[88] in both getCodePageFromName and getCharsetName, so any edit
    * must keep each index pointing at the same string.
    */
   private static final String[] //
       keys = { //
               decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), //
       decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), //
       decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), //
       decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), //
       decode(toCharArray("")), //
       decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), //
       decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), //
       decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), //
       decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), //
       decode(toCharArray("")), //
       decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), //
       decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), //
       decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), //
       decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), //
       decode(toCharArray("")), //
       decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), //
       decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), //
       decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), //
       decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), //
       decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), //
       decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), //
       decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), //
       decode(toCharArray("")), //
       decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), //
       decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), //
       decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), //
       decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), //
       decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), //
       decode(toCharArray("")), //
       decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), //
       decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), //
       decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), //
       decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), //
       decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), //
       decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), //
       decode(toCharArray("")), decode(toCharArray("")), //
       decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), //
       decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), //
       decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), //
       decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")), //
       decode(toCharArray(""))

   };

   /**
    * Translates one numeric id scheme into another with a fixed table. Inputs 10 to 18 map to
    * themselves, 19 to 30 map to 201 to 212 (input plus 182, so 19 gives 201), 31 to 61 map to
    * input minus 12 (31 gives 19, 61 gives 49), 65 gives 50, and 2 to 9 are permuted, for example
    * 2 gives 3 and 6 gives 9. Every other input, including 0, 1, 62 to 64 and negatives, falls to
    * the default and yields 5, while input 5 itself yields 4.
    */
   static public int mapCanonicalId(int idIso) {
      // This initial 0 is never returned, because the default branch assigns 5 to every unlisted
      // input.
      int id = 0;
      switch (idIso) {
         case 2:
            id = 3;
            break;
         case 3:
            id = 1;
            break;
         case 4:
            id = 2;
            break;
         case 5:
            id = 4;
            break;
         case 6:
            id = 9;
            break;
         case 7:
            id = 6;
            break;
         case 8:
            id = 7;
            break;
         case 9:
            id = 8;
            break;
         case 10:
            id = 10;
            break;
         case 11:
            id = 11;
            break;
         case 12:
            id = 12;
            break;
         case 13:
            id = 13;
            break;
         case 14:
            id = 14;
            break;
         case 15:
            id = 15;
            break;
         case 16:
            id = 16;
            break;
         case 17:
            id = 17;
            break;
         case 18:
            id = 18;
            break;
         case 19:
            id = 201;
            break;
         case 20:
            id = 202;
            break;
         case 21:
            id = 203;
            break;
         case 22:
            id = 204;
            break;
         case 23:
            id = 205;
            break;
         case 24:
            id = 206;
            break;
         case 25:
            id = 207;
            break;
         case 26:
            id = 208;
            break;
         case 27:
            id = 209;
            break;
         case 28:
            id = 210;
            break;
         case 29:
            id = 211;
            break;
         case 30:
            id = 212;
            break;
         case 31:
            id = 19;
            break;
         case 32:
            id = 20;
            break;
         case 33:
            id = 21;
            break;
         case 34:
            id = 22;
            break;
         case 35:
            id = 23;
            break;
         case 36:
            id = 24;
            break;
         case 37:
            id = 25;
            break;
         case 38:
            id = 26;
            break;
         case 39:
            id = 27;
            break;
         case 40:
            id = 28;
            break;
         case 41:
            id = 29;
            break;
         case 42:
            id = 30;
            break;
         case 43:
            id = 31;
            break;
         case 44:
            id = 32;
            break;
         case 45:
            id = 33;
            break;
         case 46:
            id = 34;
            break;
         case 47:
            id = 35;
            break;
         case 48:
            id = 36;
            break;
         case 49:
            id = 37;
            break;
         case 50:
            id = 38;
            break;
         case 51:
            id = 39;
            break;
         case 52:
            id = 40;
            break;
         case 53:
            id = 41;
            break;
         case 54:
            id = 42;
            break;
         case 55:
            id = 43;
            break;
         case 56:
            id = 44;
            break;
         case 57:
            id = 45;
            break;
         case 58:
            id = 46;
            break;
         case 59:
            id = 47;
            break;
         case 60:
            id = 48;
            break;
         case 61:
            id = 49;
            break;
         case 65:
            id = 50;
            break;
         default:
            id = 5;
      }
      return id;
   }

   /**
    * Finds the language id for a Locale by testing conditions in a fixed order and stopping at the
    * first match, so the order of the else-if chain decides any overlap, and an unmatched locale
    * returns -1. A null argument throws NullPointerException at the first getLanguage call. The
    * ids returned are the ones that getLocale, getCodePage, getLcid and getLocaleLabel accept.
    */
   static public int getLocaleId(Locale _loc) {
      // The starting value 16 is overwritten on every path, since the final else assigns -1.
      int idLangue = 16;

      // French is tested by language alone and before anything else, so any French locale gives 12
      // whatever its country; the Canadian form is recovered only through the variant argument of
      // getLocale.
      if (_loc.getLanguage().equals(Locale.FRENCH.getLanguage())) {
         idLangue = 12;
      }
      else if (_loc.equals(Locale.US) || _loc.equals(Locale.UK) || (_loc.getCountry().equals(keys[24]))) {
         // Locale.US and Locale.UK are matched by full Locale equality, so another
         // English-speaking country does not match them. The third test matches any locale whose
         // country equals keys[24], whatever its language, unless the earlier French test has
         // already matched.
         idLangue = 9;
      }
      else if (_loc.getLanguage().equals(keys[41])) {
         idLangue = 10;
      }
      else if (_loc.getLanguage().equals(Locale.GERMAN.getLanguage())) {
         idLangue = 7;
      }
      else if (_loc.getLanguage().equals(Locale.ITALIAN.getLanguage())) {
         // Italian yields 16, the same value the variable started with.
         idLangue = 16;
      }
      else if (_loc.getLanguage().equals(Locale.JAPANESE.getLanguage())) {
         idLangue = 17;
      }
      else if (_loc.getLanguage().equals(keys[69])) {
         idLangue = 22;
      }
      else if (_loc.equals(Locale.TRADITIONAL_CHINESE) || _loc.equals(Locale.SIMPLIFIED_CHINESE)) {
         // Chinese is matched by full equality with the two predefined Chinese locales, so a
         // Chinese-language locale with another country fails this test and goes on down the
         // chain. Both locales give 4, and getLocale separates them again only through its variant
         // argument.
         idLangue = 4;
      }
      else if (_loc.getLanguage().equals(keys[14])) {
         idLangue = 1;
      }
      else if (_loc.getLanguage().equals(keys[17])) {
         idLangue = 2;
      }
      else if (_loc.getLanguage().equals(Locale.KOREAN.getLanguage())) {
         idLangue = 18;
      }
      else if (_loc.getLanguage().equals(keys[62]) || //
            _loc.getLanguage().equals(keys[25])//
      ) {
         // Two different language codes share id 26. getLocale, getLcid and getLocaleLabel tell
         // them apart only by variant: 2 or 3 selects the keys[62] form and any other variant
         // selects the keys[25] form.
         idLangue = 26;
      }
      else if (_loc.getLanguage().equals(keys[32])) {
         idLangue = 6;
      }
      else if (_loc.getLanguage().equals(keys[43])) {
         idLangue = 37;
      }
      else if (_loc.getLanguage().equals(keys[53])) {
         idLangue = 11;
      }
      else if (_loc.getLanguage().equals(keys[60])) {
         idLangue = 8;
      }
      else if (_loc.getLanguage().equals(keys[81])) {
         idLangue = 13;
      }
      else if (_loc.getLanguage().equals(keys[45])) {
         idLangue = 14;
      }
      else if (_loc.getLanguage().equals(keys[18])) {
         idLangue = 15;
      }
      else if (_loc.getLanguage().equals(keys[80])) {
         idLangue = 38;
      }
      else if (_loc.getLanguage().equals(keys[58])) {
         idLangue = 39;
      }
      else if (_loc.getLanguage().equals(keys[40])) {
         idLangue = 19;
      }
      else if (_loc.getLanguage().equals(keys[33])) {
         idLangue = 20;
      }
      else if (_loc.getLanguage().equals(keys[54])) {
         idLangue = 21;
      }
      else if (_loc.getLanguage().equals(keys[39])) {
         idLangue = 24;
      }
      else if (_loc.getLanguage().equals(keys[27])) {
         idLangue = 25;
      }
      else if (_loc.getLanguage().equals(keys[21])) {
         idLangue = 27;
      }
      else if (_loc.getLanguage().equals(keys[16])) {
         idLangue = 36;
      }
      else if (_loc.getLanguage().equals(keys[30])) {
         idLangue = 29;
      }
      else if (_loc.getLanguage().equals(keys[74])) {
         idLangue = 5;
      }
      else if (_loc.getLanguage().equals(keys[49])) {
         idLangue = 30;
      }
      else if (_loc.getLanguage().equals(keys[51])) {
         idLangue = 31;
      }
      else if (_loc.getLanguage().equals(keys[50])) {
         idLangue = 42;
      }
      else if (_loc.getLanguage().equals(keys[23])) {
         idLangue = 35;
      }
      else if (_loc.getLanguage().equals(keys[70])) {
         idLangue = 47;
      }
      else if (_loc.getLanguage().equals(keys[8])) {
         idLangue = 54;
      }
      else if (_loc.getLanguage().equals(keys[29])) {
         idLangue = 69;
      }
      else if (_loc.getLanguage().equals(keys[66])) {
         idLangue = 3;
      }
      else if (_loc.getLanguage().equals(keys[71])) {
         idLangue = 33;
      }
      else if (_loc.getLanguage().equals(keys[46])) {
         idLangue = 70;
      }
      else if (_loc.getLanguage().equals(keys[41])) {
         idLangue = 89;
      }
      else if (_loc.getLanguage().equals(keys[34])) {
         idLangue = 57;
      }
      else if (_loc.getLanguage().equals(keys[55])) {
         idLangue = 28;
      }
      else if (_loc.getLanguage().equals(keys[68])) {
         idLangue = 34;
      }
      else if (_loc.getLanguage().equals(keys[42])) {
         idLangue = 43;
      }
      else if (_loc.getLanguage().equals(keys[63])) {
         idLangue = 55;
      }
      else if (_loc.getLanguage().equals(keys[75])) {
         idLangue = 67;
      }
      else {
         // -1 lies outside every id the other methods handle, so passing it on yields the logged
         // Locale.UK fallback from getLocale, 0 from getCodePage and getLcid, and an empty label
         // from getLocaleLabel.
         idLangue = -1;

      }
      return idLangue;
   }

   /**
    * Returns the name held in currentCharset: the platform default's name until setCurrentCharset
    * succeeds, and after that the last name it accepted.
    */
   static public final String getCurrentCharset() {
      return currentCharset;
   }

   /**
    * Renvoie la locale correspondant à l'identifiant de langue indiqué
    * @param _idLangue identifiant de langue
    * @param _variante variante de la langue
    * @return Locale java correspondant à l'identifiant de langue passé en paramètre
    */
   static public Locale getLocale(int _idLangue, int _variante) {
      // loc starts as null, but every branch, including the default, assigns it, so the method
      // never returns null. Ids without a case, such as 23, 32 or 40, reach the default.
      Locale loc = null;
      switch (_idLangue) {
         case 1:
            loc = new Locale(keys[14], keys[28]);
            break;
         case 2:
            loc = new Locale(keys[17], keys[20]);
            break;
         case 3:
            loc = new Locale(keys[66], keys[36]);
            break;
         case 4: // Chine
            // Only variant 1 selects traditional Chinese; 0, 2 or any other value falls to
            // simplified.
            switch (_variante) {
               case 1: // Chine Traditionnel
                  loc = Locale.TRADITIONAL_CHINESE;
                  break;
               default: // Chine simplifié
                  loc = Locale.SIMPLIFIED_CHINESE;
                  break;
            }
            break;
         case 5:
            loc = new Locale(keys[74], keys[57]);
            break;
         case 6:
            loc = new Locale(keys[32], keys[31]);
            break;
         case 7: // Allemand
            loc = Locale.GERMAN;
            break;
         case 8:
            loc = new Locale(keys[60], keys[48]);
            break;
         case 9: // UK
            // Variant 1 gives Locale.US, variants 3 and 6 build equal locales from keys[13] and
            // keys[24], and anything else gives Locale.UK. getLcid and getLocaleLabel still tell
            // variants 3 and 6 apart, for example getLcid returns 4 for one and 30 for the other.
            switch (_variante) {
               case 1: // US
                  loc = Locale.US;
                  break;
               case 3:
                  loc = new Locale(keys[13], keys[24]);
                  break;
               case 6:
                  loc = new Locale(keys[13], keys[24]);
                  break;
               default:// UK
                  loc = Locale.UK;
                  break;
            }
            break;
         case 10:
            loc = new Locale(keys[41], keys[36]);
            break;
         case 11:
            loc = new Locale(keys[53], keys[1]);
            break;
         case 12: // Français
            // Only variant 3 gives Locale.CANADA_FRENCH; every other variant gives Locale.FRENCH,
            // which carries no country.
            switch (_variante) {
               case 3: // Canada Français
                  loc = Locale.CANADA_FRENCH;
                  break;
               default: // France
                  loc = Locale.FRENCH;
                  break;
            }
            break;
         case 13:
            loc = new Locale(keys[81], keys[2]);
            break;
         case 14:
            loc = new Locale(keys[45], keys[22]);
            break;
         case 15:
            loc = new Locale(keys[18], keys[35]);
            break;
         case 16: // Italien
            loc = Locale.ITALIAN;
            break;
         case 17: // Japonais
            loc = Locale.JAPANESE;
            break;
         case 18: // Korean
            loc = Locale.KOREAN;
            break;
         case 19:
            loc = new Locale(keys[40], keys[0]);
            break;
         case 20:
            loc = new Locale(keys[33], keys[15]);
            break;
         case 21:
            loc = new Locale(keys[54], keys[12]);
            break;
         case 22:
            // Variant 1 pairs keys[69] with keys[7], and every other variant pairs it with
            // keys[5].
            switch (_variante) {
               case 1:
                  loc = new Locale(keys[69], keys[7]);
                  break;
               default:
                  loc = new Locale(keys[69], keys[5]);
                  break;
            }
            break;
         case 24:
            loc = new Locale(keys[39], keys[65]);
            break;
         case 25:
            loc = new Locale(keys[27], keys[38]);
            break;
         case 26:
            // Variants 2 and 3 build the keys[62] locale and every other variant builds the
            // keys[25] locale; getLocaleId maps both language codes back to 26.
            switch (_variante) {
               case 2:
               case 3:
                  loc = new Locale(keys[62], keys[10]);
                  break;
               default:
                  loc = new Locale(keys[25], keys[6]);
                  break;
            }
            break;
         case 27:
            loc = new Locale(keys[21], keys[47]);
            break;
         case 28:
            loc = new Locale(keys[55], keys[52]);
            break;
         case 29:
            loc = new Locale(keys[30], keys[37]);
            break;
         case 30:
            loc = new Locale(keys[49], keys[73]);
            break;
         case 31:
            loc = new Locale(keys[51], keys[59]);
            break;
         case 33:
            loc = new Locale(keys[71], keys[78]);
            break;
         case 34:
            loc = new Locale(keys[68], keys[26]);
            break;
         case 35:
            loc = new Locale(keys[23], keys[19]);
            break;
         case 36:
            loc = new Locale(keys[16], keys[61]);
            break;
         case 37:
            loc = new Locale(keys[43], keys[79]);
            break;
         case 38:
            loc = new Locale(keys[80], keys[9]);
            break;
         case 39:
            loc = new Locale(keys[58], keys[64]);
            break;
         case 42:
            loc = new Locale(keys[50], keys[77]);
            break;
         case 43:
            loc = new Locale(keys[42], keys[4]);
            break;
         case 47:
            loc = new Locale(keys[70], keys[3]);
            break;
         case 54:
            loc = new Locale(keys[8], keys[76]);
            break;
         case 55:
            loc = new Locale(keys[63], keys[56]);
            break;
         case 57:
            loc = new Locale(keys[34], keys[44]);
            break;
         case 67:
            loc = new Locale(keys[75], keys[67]);
            break;
         case 69:
            loc = new Locale(keys[29], keys[72]);
            break;
         case 70:
            loc = new Locale(keys[46], keys[26]);
            break;
         case 89:
            // Builds the same locale as id 10.
            loc = new Locale(keys[41], keys[36]);
            break;
         default:
            // An unhandled id is logged as keys[11] followed by the id, and then falls back to
            // Locale.UK instead of failing, so a caller cannot tell from the result alone that the
            // id was unknown.
            WDAppManager.afficherLogApplication(keys[11] + _idLangue);
            loc = Locale.UK;
            break;
      }
      return loc;
   }

   /**
    * Validates the name before assigning it, so currentCharset only ever holds a name that
    * Charset.isSupported accepted. A legal but unsupported name throws WDException built from
    * keys[97] and leaves the old value in place. A syntactically illegal name makes isSupported
    * throw IllegalCharsetNameException, and null makes it throw IllegalArgumentException; both are
    * unchecked and also leave the value unchanged.
    */
   static public final void setCurrentCharset(String _newCharset) throws WDException {
      if (!Charset.isSupported(_newCharset)) {
         throw new WDException(WDResMessages.getMessageFormatted(keys[97]));
      }
      // Reached only after the check passes; from here on getCharsetName(255) returns this name.
      currentCharset = _newCharset;
   }

   /**
    * Maps a language id to a numeric code page, and several ids share one code, for example 2, 25
    * and 34 all give 204. Ids with no case, such as 7, 9, 12 or 16, return 0. Every non-zero
    * result is a code that getCharsetName names explicitly, so getCharsetName(getCodePage(25))
    * gives keys[93], while a 0 result gives keys[88] there, not the platform default.
    */
   static public int getCodePage(final int idLangue) {
      // There is no default branch, so this 0 is the result for every unlisted id.
      int codePage = 0;
      switch (idLangue) {
         case 1:
            codePage = 178;
            break;
         case 2:
         case 25:
         case 34:
            codePage = 204;
            break;
         case 4: // Chine
            codePage = 134;
            break;
         case 5:
         case 14:
         case 21:
         case 24:
         case 26:
         case 27:
         case 28:
         case 35:
         case 36:
         case 43:
         case 47:
         case 55:
         case 67:
            codePage = 238;
            break;
         case 8:
            codePage = 161;
            break;
         case 13:
            codePage = 177;
            break;
         case 17: // Japonais
            codePage = 128;
            break;
         case 18: // Korean
            codePage = 129;
            break;
         case 30:
            codePage = 222;
            break;
         case 31:
            codePage = 162;
            break;
         case 37:
         case 38:
         case 39:
            codePage = 186;
            break;
         case 42:
            codePage = 163;
            break;
         case 57:
         case 69:
         case 70:
         case 89:
            codePage = 65001;
            break;
      }
      return codePage;
   }

   /**
    * Renvoie l'identifiant correspondant à l'identifiant de langue et à la variante indiqués
    * @param _idLangue identifiant de langue
    * @param _variante variante de la langue
    * @return identifiant correspondant, 0 si la langue n'est pas gérée
    */
   static public int getLcid(int _idLangue, int _variante) {
      // Besides the documented 0 for unhandled ids, ids 28, 34, 43, 55 and 67, which getLocale
      // does handle, have no case here and also give 0. getLocaleCategory undoes each non-zero
      // result: getLocaleCategory(getLcid(id, v)) returns id for every id and variant handled
      // here. For example, getLcid(9, 6) is 30 and getLocaleCategory(30) is 9.
      int lcid = 0;
      switch (_idLangue) {
         case 1:
            lcid = 19;
            break;
         case 2:
            lcid = 21;
            break;
         case 3:
            lcid = 45;
            break;
         case 4: // Chine
            // Variant 1 gives 22 and any other variant gives 23, matching the traditional and
            // simplified split in getLocale.
            switch (_variante) {
               case 1: // Chine Traditionnel
                  lcid = 22;
                  break;
               default: // Chine simplifié
                  lcid = 23;
                  break;
            }
            break;
         case 5:
            lcid = 18;
            break;
         case 6:
            lcid = 6;
            break;
         case 7: // Allemand
            lcid = 1;
            break;
         case 8:
            lcid = 27;
            break;
         case 9: // UK
            // Unlike getLocale, this gives variants 3 and 6 different values (4 and 30); variant 1
            // gives 2 and anything else gives 3.
            switch (_variante) {
               case 1: // US
                  lcid = 2;
                  break;
               case 3:
                  lcid = 4;
                  break;
               case 6:
                  lcid = 30;
                  break;
               default:// UK
                  lcid = 3;
                  break;
            }
            break;
         case 10:
            lcid = 7;
            break;
         case 11:
            lcid = 8;
            break;
         case 12: // Français
            // Only variant 3 yields 9; every other variant yields 5.
            switch (_variante) {
               case 3: // Canada Français
                  lcid = 9;
                  break;
               default: // France
                  lcid = 5;
                  break;
            }
            break;
         case 13:
            lcid = 28;
            break;
         case 14:
            lcid = 29;
            break;
         case 15:
            lcid = 10;
            break;
         case 16: // Italien
            lcid = 11;
            break;
         case 17: // Japonais
            lcid = 31;
            break;
         case 18: // Korean
            lcid = 24;
            break;
         case 19:
            lcid = 12;
            break;
         case 20:
            lcid = 13;
            break;
         case 21:
            lcid = 34;
            break;
         case 22:
            switch (_variante) {
               case 1:
                  lcid = 15;
                  break;
               default:
                  lcid = 14;
                  break;
            }
            break;
         case 24:
            lcid = 35;
            break;
         case 25:
            lcid = 16;
            break;
         case 26:
            switch (_variante) {
               case 2:
               case 3:
                  lcid = 36;
                  break;
               default:
                  lcid = 25;
                  break;
            }
            break;
         case 27:
            lcid = 37;
            break;
         case 29:
            lcid = 17;
            break;
         case 30:
            lcid = 39;
            break;
         case 31:
            lcid = 40;
            break;
         case 33:
            lcid = 46;
            break;
         case 35:
            lcid = 44;
            break;
         case 36:
            lcid = 38;
            break;
         case 37:
            lcid = 26;
            break;
         case 38:
            lcid = 32;
            break;
         case 39:
            lcid = 33;
            break;
         case 42:
            lcid = 41;
            break;
         case 47:
            lcid = 47;
            break;
         case 54:
            lcid = 42;
            break;
         case 57:
            lcid = 50;
            break;
         case 69:
            lcid = 43;
            break;
         case 70:
            lcid = 48;
            break;
         case 89:
            lcid = 49;
            break;
      }

      return lcid;
   }

   // Renvoie le code page correspondant au nom indiqué, 127 si le nom est inconnu
   static public final int getCodePageFromName(String _codePageName) {
      // Tests the name against 15 keys entries in turn, ignoring case, and returns the code of the
      // first match. An unmatched name returns 127, which getCharsetName has no case for, so it
      // answers with the platform default charset. A null name throws NullPointerException at the
      // first equalsIgnoreCase call. getCharsetName maps each of these 15 codes back to the same
      // keys entry tested here, for example 178 back to keys[94].
      return _codePageName.equalsIgnoreCase(keys[88]) ? 0
            : _codePageName.equalsIgnoreCase(keys[94]) ? 178
                  : _codePageName.equalsIgnoreCase(keys[96]) ? 186
                        : _codePageName.equalsIgnoreCase(keys[87]) ? 134
                              : _codePageName.equalsIgnoreCase(keys[95]) ? 136
                                    : _codePageName.equalsIgnoreCase(keys[82]) ? 129
                                          : _codePageName.equalsIgnoreCase(keys[86]) ? 238
                                                : _codePageName.equalsIgnoreCase(keys[83])
                                                      ? 161
                                                      : _codePageName.equalsIgnoreCase(keys[89]) ? 177
                                                            : _codePageName.equalsIgnoreCase(keys[91]) ? 128
                                                                  : _codePageName.equalsIgnoreCase(keys[85]) ? 65001
                                                                        : _codePageName.equalsIgnoreCase(keys[93]) ? 204
                                                                              : _codePageName.equalsIgnoreCase(keys[90]) ? 222
                                                                                    : _codePageName.equalsIgnoreCase(keys[92]) ? 162
                                                                                          : _codePageName.equalsIgnoreCase(keys[84]) ? 163
                                                                                                : 127;
   }

   /**
    * Maps each of the 15 codes that getCodePageFromName produces back to its keys entry, and adds
    * two more rules. Code 255 returns the name in currentCharset, and every other unlisted code,
    * such as 127 or 65000, returns the platform default charset's name, read at each call. Every
    * code that getCodePage returns resolves to a fixed keys entry here.
    */
   static public final String getCharsetName(final int _codePage) {
      // name is a blank final, so the compiler requires every case, including any new one, to
      // assign it exactly once before the return.
      final String name;
      switch (_codePage) {
         case 0:
            name = keys[88];
            break;
         case 128:
            name = keys[91];
            break;
         case 129:
            name = keys[82];
            break;
         case 134:
            name = keys[87];
            break;
         case 136:
            name = keys[95];
            break;
         case 161:
            name = keys[83];
            break;
         case 162:
            name = keys[92];
            break;
         case 163:
            name = keys[84];
            break;
         case 177:
            name = keys[89];
            break;
         case 178:
            name = keys[94];
            break;
         case 186:
            name = keys[96];
            break;
         case 204:
            name = keys[93];
            break;
         case 222:
            name = keys[90];
            break;
         case 238:
            name = keys[86];
            break;
         case 255: // Codepage de l'application (paramétre)
            // currentCharset is read at call time, so a later setCurrentCharset changes the result
            // for 255 without affecting any other code.
            name = currentCharset;
            break;
         case 65001:
            name = keys[85];
            break;
         default: // jeu de caractere par défaut de la plateforme
            name = Charset.defaultCharset().name();
            break;
      }
      return name;
   }

   /**
    * Looks up a localized label by passing a keys entry to WDResMessages.getLabel. Ids 4, 9, 12,
    * 22 and 26 also depend on the variant, in the same way as in getLocale. Cases appear out of
    * numeric order, but each ends in break, so the order has no effect. Ids with no case,
    * including 28, 34, 35, 43, 47, 55 and 67, which getLocale does handle, return an empty string.
    */
   static public final String getLocaleLabel(int _idLangue, int _variante) {
      // libelle is a blank final, so a new case that forgets to set it, or a fall-through that
      // sets it twice, fails to compile.
      final String libelle;
      switch (_idLangue) {
         case 31:
            libelle = WDResMessages.getLabel(keys[104]);
            break;
         case 1:
            libelle = WDResMessages.getLabel(keys[105]);
            break;
         case 12:// Français
            switch (_variante) {
               case 3: // Canada Français
                  libelle = WDResMessages.getLabel(keys[106]);
                  break;
               default: // France
                  libelle = WDResMessages.getLabel(keys[111]);
                  break;
            }
            break;
         case 15:
            libelle = WDResMessages.getLabel(keys[114]);
            break;
         case 89:
            libelle = WDResMessages.getLabel(keys[118]);
            break;
         case 22:
            switch (_variante) {
               case 1:
                  libelle = WDResMessages.getLabel(keys[140]);
                  break;
               default:
                  libelle = WDResMessages.getLabel(keys[143]);
                  break;
            }
            break;
         case 21:
            libelle = WDResMessages.getLabel(keys[98]);
            break;
         case 8:
            libelle = WDResMessages.getLabel(keys[108]);
            break;
         case 26:
            switch (_variante) {
               case 2:
               case 3:
                  libelle = WDResMessages.getLabel(keys[126]);
                  break;
               default:
                  libelle = WDResMessages.getLabel(keys[144]);
                  break;
            }
            break;
         case 19:
            libelle = WDResMessages.getLabel(keys[123]);
            break;
         case 17: // Japonais
            libelle = WDResMessages.getLabel(keys[136]);
            break;
         case 3:
            libelle = WDResMessages.getLabel(keys[127]);
            break;
         case 30:
            libelle = WDResMessages.getLabel(keys[133]);
            break;
         case 27:
            libelle = WDResMessages.getLabel(keys[122]);
            break;
         case 16: // Italien
            libelle = WDResMessages.getLabel(keys[113]);
            break;
         case 33:
            libelle = WDResMessages.getLabel(keys[116]);
            break;
         case 37:
            libelle = WDResMessages.getLabel(keys[109]);
            break;
         case 13:
            libelle = WDResMessages.getLabel(keys[142]);
            break;
         case 24:
            libelle = WDResMessages.getLabel(keys[130]);
            break;
         case 25:
            libelle = WDResMessages.getLabel(keys[134]);
            break;
         case 38:
            libelle = WDResMessages.getLabel(keys[132]);
            break;
         case 36:
            libelle = WDResMessages.getLabel(keys[100]);
            break;
         case 14:
            libelle = WDResMessages.getLabel(keys[119]);
            break;
         case 29:
            libelle = WDResMessages.getLabel(keys[112]);
            break;

         case 10:
            libelle = WDResMessages.getLabel(keys[117]);
            break;
         case 11:
            libelle = WDResMessages.getLabel(keys[110]);
            break;
         case 4: // Chine
            switch (_variante) {
               case 1: // Chine Traditionnel
                  libelle = WDResMessages.getLabel(keys[139]);
                  break;
               default: // Chine simplifié
                  libelle = WDResMessages.getLabel(keys[99]);
                  break;
            }
            break;
         case 42:
            libelle = WDResMessages.getLabel(keys[135]);
            break;
         case 20:
            libelle = WDResMessages.getLabel(keys[128]);
            break;
         case 39:
            libelle = WDResMessages.getLabel(keys[101]);
            break;
         case 2:
            libelle = WDResMessages.getLabel(keys[115]);
            break;
         case 5:
            libelle = WDResMessages.getLabel(keys[129]);
            break;
         case 6:
            libelle = WDResMessages.getLabel(keys[121]);
            break;
         case 7: // Allemand
            libelle = WDResMessages.getLabel(keys[124]);
            break;
         case 9: // UK
            switch (_variante) {
               case 1: // US
                  libelle = WDResMessages.getLabel(keys[125]);
                  break;
               case 3:
                  libelle = WDResMessages.getLabel(keys[141]);
                  break;
               case 6:
                  libelle = WDResMessages.getLabel(keys[138]);
                  break;
               default: // UK
                  libelle = WDResMessages.getLabel(keys[107]);
                  break;
            }
            break;
         case 54:
            libelle = WDResMessages.getLabel(keys[102]);
            break;
         case 57:
            libelle = WDResMessages.getLabel(keys[120]);
            break;
         case 18: // Korean
            libelle = WDResMessages.getLabel(keys[137]);
            break;
         case 69:
            libelle = WDResMessages.getLabel(keys[103]);
            break;
         case 70:
            libelle = WDResMessages.getLabel(keys[131]);
            break;
         default:
            // Unknown ids give an empty string, never null.
            libelle = "";
            break;
      }
      return libelle;
   }

   // Renvoie l'identifiant de langue correspondant à l'index indiqué, 0 si l'index est inconnu
   public static final int getLocaleCategory(final int _index) {
      // Starts at 9, so cases 2, 3, 4 and 30 return 9 by breaking without any assignment; these
      // four are exactly the values getLcid returns for id 9 across its variants.
      int idCategory = 9;
      // Reverses getLcid: for every id and variant that getLcid handles, passing its result in
      // here returns that id, for example getLcid(12, 3) is 9 and case 9 gives 12. The default,
      // reached by 0 and every other unlisted index, gives 0, so an lcid of 0 from an unhandled
      // language stays 0. Index 20 gives 26 even though getLcid never returns 20.
      switch (_index) {
         case 1:
            idCategory = 7;
            break;
         case 2:
         case 3:
         case 4:
         case 30:
            break;
         case 5:
            idCategory = 12;
            break;
         case 6:
            idCategory = 6;
            break;
         case 7:
            idCategory = 10;
            break;
         case 8:
            idCategory = 11;
            break;
         case 9:
            idCategory = 12;
            break;
         case 10:
            idCategory = 15;
            break;
         case 11:
            idCategory = 16;
            break;
         case 12:
            idCategory = 19;
            break;
         case 13:
            idCategory = 20;
            break;
         case 14:
            idCategory = 22;
            break;
         case 15:
            idCategory = 22;
            break;
         case 16:
            idCategory = 25;
            break;
         case 17:
            idCategory = 29;
            break;
         case 18:
            idCategory = 5;
            break;
         case 19:
            idCategory = 1;
            break;
         case 20:
            idCategory = 26;
            break;
         case 21:
            idCategory = 2;
            break;
         case 22:
            idCategory = 4;
            break;
         case 23:
            idCategory = 4;
            break;
         case 24:
            idCategory = 18;
            break;
         case 25:
            idCategory = 26;
            break;
         case 26:
            idCategory = 37;
            break;
         case 27:
            idCategory = 8;
            break;
         case 28:
            idCategory = 13;
            break;
         case 29:
            idCategory = 14;
            break;
         case 31:
            idCategory = 17;
            break;
         case 32:
            idCategory = 38;
            break;
         case 33:
            idCategory = 39;
            break;
         case 34:
            idCategory = 21;
            break;
         case 35:
            idCategory = 24;
            break;
         case 36:
            idCategory = 26;
            break;
         case 37:
            idCategory = 27;
            break;
         case 38:
            idCategory = 36;
            break;
         case 39:
            idCategory = 30;
            break;
         case 40:
            idCategory = 31;
            break;
         case 41:
            idCategory = 42;
            break;
         case 42:
            idCategory = 54;
            break;
         case 43:
            idCategory = 69;
            break;
         case 44:
            idCategory = 35;
            break;
         case 45:
            idCategory = 3;
            break;
         case 46:
            idCategory = 33;
            break;
         case 47:
            idCategory = 47;
            break;
         case 48:
            idCategory = 70;
            break;
         case 49:
            idCategory = 89;
            break;
         case 50:
            idCategory = 57;
            break;
         default:
            idCategory = 0;
            break;
      }
      return idCategory;
   }

   // Décode une chaîne masquée par un XOR sur une clé de 5 caractères
   private static String decode(char[] s) {
      // Rewrites the array in place: each char is XORed with 12, 114, 36, 108 or 30, chosen by its
      // position modulo 5, so position 7 uses 7 % 5 = 2 and is XORed with 36. Because XOR undoes
      // itself, running the same pass twice restores the input. The caller's array is overwritten,
      // which is why toCharArray passes a fresh copy.
      final int xk_length = s.length;
      for (int i = 0; xk_length > i; ++i) {
         char c = s[i];
         switch (i % 5) {
            case 0:
               c ^= 12;
               break;
            case 1:
               c ^= 114;
               break;
            case 2:
               c ^= 36;
               break;
            case 3:
               c ^= 108;
               break;
            default:
               // i is never negative, so this branch only sees remainder 4 and applies 30.
               c ^= 30;
               break;
         }
         s[i] = c;
      }
      // intern returns the pooled instance, so equal results share one String object across the
      // program.
      return new String(s).intern();
   }

   /**
    * String.toCharArray returns a new array, so the in-place writes in decode never touch the
    * literal passed in.
    */
   private static char[] toCharArray(String s) {
      char[] arra = s.toCharArray();
      // A one-character input has its only char XORed with 30 here, and decode then XORs position
      // 0 with 12, so that char gets a net XOR of 18. Longer inputs reach decode unchanged.
      if (arra.length == 1) {
         arra[0] ^= 30;
      }
      return arra;
   }
}
