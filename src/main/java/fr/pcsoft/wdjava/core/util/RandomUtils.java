/*
 * Shares one java.util.Random for random doubles, bounded ints and reseeding, and builds random
 * UUID strings with or without braces. The three Random methods are static synchronized, so they
 * lock on the class.
 */
package fr.pcsoft.wdjava.core.util;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.WDResMessages;

import java.util.Random;
import java.util.UUID;

public class RandomUtils {

	public static final int UUID_WITHOUT_BRACES = 0;
	public static final int UUID_WITH_BRACES    = 1;

	private static final String[] keys  = new String[]{
			decode(toChars("")),
			decode(toChars(""))
	};

	public static Random random = new Random();

	public static final synchronized double nextRandomDouble() {
		return random.nextDouble();
	}

	public static final synchronized int randomIntInRange(int min, int max) {
		// Lowering Integer.MAX_VALUE by one keeps max - min + 1 inside int range when min is 0, so
		// that top value can then never be drawn.
		if (max == Integer.MAX_VALUE) {
			max--;
		}

		if (min > max) {
			WDErreurManager.raiseError(WDResMessages.formatMessage(keys[0], //
					WDResMessages.getText(keys[1])));
		}

		// Example: min 1 and max 6 give bound 6, nextInt yields 0 to 5, and adding min gives 1 to
		// 6.
		int bound = Math.abs(max - min) + 1;
		return random.nextInt(bound) + min;
	}

	public static final synchronized void seedRandom(int seed) {
		// -1 reseeds from the current time in milliseconds, and any other seed gives a repeatable
		// sequence.
		if (seed == -1) {
			random.setSeed(System.currentTimeMillis());
		} else {
			random.setSeed(seed);
		}
	}

	/**
	 * Création d'un UUID.
	 *
	 * @param mode mode de génération de l'uuid
	 *             <br>- {@link #UUID_WITHOUT_BRACES} : l'uuid ne contient pas les accolades
	 *             <br>- autre valeur : l'uuid contient les accolades.
	 * @return l'uuid créé
	 */
	public static final String newUuid(int mode) {
		String uuid = UUID.randomUUID().toString();
		// Any mode other than UUID_WITHOUT_BRACES wraps the 36-character canonical form in braces,
		// giving 38 characters.
		if (mode == UUID_WITHOUT_BRACES) {
			uuid = StringUtils.replace(uuid, "", "");
		} else {
			StringBuilder sb = new StringBuilder(uuid.length() + 2);
			sb.append('{');
			sb.append(uuid);
			sb.append('}');
			return sb.toString();
		}
		return uuid;
	}

	// Décodage des chaînes masquées
	private static String decode(char[] chars) {
		int length = chars.length;
		for (int i = 0; length > i; i++) {
			char c = chars[i];
			int key;
			switch (i % 5) {
				case 0:
					key = 83;
					break;
				case 1:
					key = 48;
					break;
				case 2:
					key = 88;
					break;
				case 3:
					key = 33;
					break;
				default:
					key = 77;
					break;
			}
			chars[i] = (char) (key ^ c);
		}
		return new String(chars).intern();
	}

	private static char[] toChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 0x4d;
		}
		return chars;
	}
}
