/*
 * Holds an English table of user-interface messages and serves it to the Java resource-bundle
 * lookup. Each key and most values are stored as character data and turned into text once, while
 * the class is initialised: encode turns a literal into a char array, and decode XORs that array
 * in place and returns an interned String. getContents then hands the finished table to
 * ListResourceBundle, which reads it when a key is first requested. The helpers use no static
 * state, which is why the table's initialiser can call them before any other field exists.
 */
package fr.pcsoft.wdjava.core.ressources.messages.en;

import java.util.ListResourceBundle;


/**
 * Extending ListResourceBundle means that getContents is the only data source; lookup, key
 * enumeration and fallback to parent bundles come from the library class. The class is therefore
 * found by the usual bundle naming rules for the English locale. It has no instance fields, so
 * every instance exposes the same static table.
 */
public class WDResIHM_en extends ListResourceBundle
{



   /**
    * Each inner array is one {key, value} row, as ListResourceBundle requires: element 0 must be a
    * non-null String key and element 1 the value returned for it. The whole array is built once,
    * during static initialisation of the class, by running decode(encode(...)) for each cell in
    * order. Two rows give their value as a plain literal that skips both helpers, so that value is
    * used exactly as written. Adding a row means keeping the two-element shape; a row with a null
    * or non-String key would fail when the library first builds its lookup from this table.
    */
   static final Object[][] messageTable =
   {
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), ""},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), ""},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
         {
               decode( encode( "" ) ), decode( encode( "" ) )},
   };


   // A string of length 1 only gets its single character flipped here; longer ones are left as they are
   private static char[] encode( String s )
   {
      // toCharArray always returns a new array, so decode can later overwrite this array in place
      // without touching the literal passed in. On a zero-length input the array is empty, and
      // both helpers then pass it through with no changes.
      char[] tab = s.toCharArray();
      // The special case depends only on the length, not on the content. Lengths 0 and 2 or more
      // skip this block, so for those strings the result of decode(encode(s)) is shaped only by
      // decode's five-step key.
      if( tab.length == 1 )
      {
         // A one-character input is XORed here with 0x78 and then, at position 0 in decode, with
         // 47 (0x2F). The two steps combine into one XOR with 0x78 ^ 0x2F = 0x57. The cast back to
         // char is needed because XOR on a char promotes it to int; both operands fit in 16 bits,
         // so nothing is lost.
         tab[0] = (char) (tab[0] ^ 0x78);
      }
      // The returned array is the one decode will change in place. Sharing it is harmless only
      // because no other code holds a reference to this array.
      return tab;
   }


   // XORs every character with a key that repeats every five positions
   private static String decode( char t[] )
   {
      // Decode works directly on the array it receives and allocates only the final String.
      // Because of this, each call must get an array that no other code uses, which encode's fresh
      // toCharArray result ensures.
      int n = t.length;
      // Every index from 0 to n-1 is visited exactly once, so running decode twice on the same
      // array would undo it: XOR with the same key twice gives back the original character. On an
      // empty array the loop body never runs.
      for( int i = 0; i < n; i++ )
      {
         char c = t[i];
         // The key is chosen by position modulo 5, not by the character itself. For a
         // six-character array, positions 0 to 5 are XORed with 47, 52, 91, 109, 120 and then 47
         // again, because position 5 % 5 is 0.
         switch( i%5 )
         {
            // Positions 0, 5, 10 and so on use 47. For a single-character input this is the second
            // XOR, after encode's 0x78.
            case 0:
               // Each assignment casts back to char because XOR promotes to int. The keys are
               // below 128, so only the low seven bits of each character can change and the upper
               // bits pass through unchanged.
               t[i] = (char) (c ^ 47);
               break;
            // Positions 1, 6, 11 and so on take key 52.
            case 1:
               // At index 6, 6 % 5 = 1 selects this case, so the character there is XORed with 52.
               t[i] = (char) (c ^ 52);
               break;
            // Positions 2, 7, 12 and so on take key 91. For example, index 7 gives 7 % 5 = 2 and
            // lands here.
            case 2:
               // Each case writes its result back into the same slot, so the loop never reads a
               // character it has already changed. Only t[i] is touched on each pass.
               t[i] = (char) (c ^ 91);
               break;
            // Positions 3, 8, 13 and so on take key 109.
            case 3:
               // At index 13, 13 % 5 = 3 selects this branch.
               t[i] = (char) (c ^ 109);
               break;
            // Since i % 5 for non-negative i can only be 0 to 4, default covers exactly remainder
            // 4, that is positions 4, 9, 14 and so on. This key, 120, is the same value as
            // encode's 0x78, but it is applied by position, not only to one-character strings.
            default:
               // At index 9, 9 % 5 = 4 reaches this branch and XORs with 120.
               t[i] = (char) (c ^ 120);
               // The break keeps the switch to one XOR for each position. Without it, execution
               // would fall through and apply further keys to the same character.
               break;
         }
      }
      // The String constructor copies the array, so the returned text does not change if the array
      // is touched later. intern() makes equal decoded texts share one pooled instance. For
      // example, if two rows decode to the same key text, both cells in messageTable refer to the
      // same String object.
      return new String( t ).intern();
   }

   /**
    * ListResourceBundle calls this method when it builds its lookup, which happens the first time
    * a key is requested. It does not call it again for each lookup.
    */
   @Override
   public Object[][] getContents()
   {
      // The shared static array itself is returned, not a copy. Any change a caller makes to it
      // would be seen by every later call and by any bundle that has not yet built its lookup.
      return messageTable;
   }

}
