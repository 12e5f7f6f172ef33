/*
 * Provides a five-entry ListResourceBundle whose keys and values are built at class initialization
 * by prepare and then decode. decode uses keys 0x30, 0x55, 0x05, 0x57 and 0x5A by position i % 5,
 * so a one-character input is XORed by 0x5A ^ 0x30 = 0x6A in total.
 */
package fr.pcsoft.wdjava.core.ressources.messages.en;

import java.util.ListResourceBundle;

public class WDResVar_en extends ListResourceBundle {

	static final Object[][] contents = new Object[][]{
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))},
			{decode(prepare("")), decode(prepare(""))}};

	private static String decode(char[] c) {
		for (int i = 0, j = c.length; j > i; ++i) {
			c[i] = (char) ((i % 5) == 0 ?

			(0x30 ^ c[i])

					: (((i % 5) == 1 ?

					(0x55 ^ c[i])

							: (((i % 5) == 2 ? (0x05 ^ c[i]) : (((i % 5) == 3
									? (0x57 ^ c[i]) : (0x5A ^ c[i]))))))));
		}
		return new String(c).intern();
	}

	private static char[] prepare(String s) {
		char[] k = s.toCharArray();
		if (k.length == 1) {
			k[0] ^= 0x5A;
		}
		return k;
	}

	@Override
	public Object[][] getContents() {
		return contents;
	}

}
