/*
 * Supplies a fixed key-value table to Java's ListResourceBundle, which calls getContents and
 * serves lookups from it. Every key and most values are built at class initialization by passing a
 * literal through prepare and then decode, so the table is filled before any lookup. A few values
 * are a literal empty string instead. decode and prepare use this class's own five-key XOR table
 * and single-character key, which differ from those in the other two bundle classes.
 */
package fr.pcsoft.wdjava.core.ressources.messages.en;

import java.util.ListResourceBundle;

public class WDResType_en extends ListResourceBundle {

	/**
	 * Each row pairs a key with its value. Every call to prepare works on its own fresh array, so
	 * one row's decoding cannot alter another's. getContents hands out this same array rather than
	 * a copy.
	 */
	static final Object[][] contents = new Object[][]{
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), ""},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), ""},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), ""},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), ""}};

	/**
	 * Applies keys 0x3A, 0x3B, 0x73, 0x5E and 0x13 by position i % 5, repeating every five
	 * characters, and overwrites the array in place. For example, position 6 gives 6 % 5 = 1 and
	 * key 0x3B, and position 9 gives 4 and key 0x13.
	 */
	private static String decode(char[] c) {
		for (int i = 0, j = c.length; j > i; ++i) {
			c[i] = (char) ((i % 5) == 0 ?

			(0x3A ^ c[i])

					: (((i % 5) == 1 ?

					(0x3B ^ c[i])

							: (((i % 5) == 2 ? (0x73 ^ c[i]) : (((i % 5) == 3
									? (0x5E ^ c[i]) : (0x13 ^ c[i]))))))));
		}
		// Interning makes equal keys or values share one pooled String instance.
		return new String(c).intern();
	}

	/**
	 * toCharArray returns a new array, so decode's in-place writes never reach the string literal.
	 */
	private static char[] prepare(String s) {
		char[] k = s.toCharArray();
		// Only a one-character input is changed here. With decode's position-0 key it ends up
		// XORed by 0x13 ^ 0x3A = 0x29, while longer inputs get decode's keys alone.
		if (k.length == 1) {
			k[0] ^= 0x13;
		}
		return k;
	}

	/**
	 * ListResourceBundle calls this when it first needs its lookup map. The static array is
	 * already filled by then, because class initialization runs before any instance method.
	 */
	@Override
	public Object[][] getContents() {
		return contents;
	}

}
