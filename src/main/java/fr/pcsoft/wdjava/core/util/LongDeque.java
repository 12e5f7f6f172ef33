package fr.pcsoft.wdjava.core.util;

import fr.pcsoft.wdjava.core.debug.DebugLog;

/**
 * Classe permettant de gérer une représentation de la file à double entrée spécialisée pour les longs.
 */
public class LongDeque implements Cloneable {
	private static final String TAG = decode(toChars(""));

	/**
	 * Tableau utilisé pour la représentation
	 */
	long[] data;
	/**
	 * Pointe du tableau au début du "range"
	 */
	int    head;
	/**
	 * Pointe du tableau à la fin du "range"
	 */
	int    tail;


	/**
	 * Contructeur.
	 *
	 * @param initialSize taille de base.
	 */
	public LongDeque(int initialSize) {
		head = 0;
		tail = -1;
		data = new long[Math.max(4, initialSize)];
	}

	/**
	 * Assure qu'il y a assez de mémoire allouée pour le "range".
	 */
	private final void ensureCapacity(int capa) {
		if (capa == 0) {
			int currentSize = size();
			capa = currentSize 
					+ (currentSize >> 1); // NOSONAR
		}
		if (capa > data.length) {
			long[] temp = new long[capa];
			System.arraycopy(data, head, temp, 0, size());
			data = temp;
		} else {
			System.arraycopy(data, head, data, 0, size());
		}
		tail -= head;
		head = 0;
	}

	public int size() {
		return tail - head + 1;
	}

	public long get(int index) {
		if (index < 0 || index >= size()) {
			throw new ArrayIndexOutOfBoundsException();
		}
		return data[head + index];
	}

	public void add(long value) {
		if (tail == data.length - 1) {
			ensureCapacity(0);
		}
		data[++tail] = value;
	}

	public final void set(long obj, int idx) {
		if (idx < 0) {
			throw new ArrayIndexOutOfBoundsException();
		}
		if (head + idx >= data.length) {
			ensureCapacity(Math.max(idx + 1, data.length + (data.length >> 1)));
			data[idx] = obj;
			tail = idx;
		} else {
			int arrayIdx = head + idx;
			data[arrayIdx] = obj;
			if (arrayIdx > tail) {
				tail = arrayIdx;
			}
		}
	}

	public long popLast() {
		if (head < tail) {
			long obj = data[tail];
			data[tail--] = 0;
			return obj;
		}
		if (head == tail) {
			long obj = data[tail];
			head = 0;
			tail = -1;
			return obj;
		}
		throw new ArrayIndexOutOfBoundsException();
	}

	public long popFirst() {
		if (head < tail) {
			long obj = data[head];
			data[head++] = 0;
			return obj;
		}
		if (head == tail) {
			long obj = data[head];
			head = 0;
			tail = -1;
			return obj;
		}
		throw new ArrayIndexOutOfBoundsException();
	}

	/**
	 * Sommet de la pile
	 *
	 * @return l'objet au sommet de la pile
	 */
	public long peekLast() {
		if (head <= tail) {
			return data[tail];
		}
		throw new ArrayIndexOutOfBoundsException();
	}

	/**
	 * Plus petite valeur de la file
	 *
	 * @return el plus petite valeur trouvée
	 */
	public final long min() {
		if (size() == 0) {
			return 0;
		}
		long min = Long.MAX_VALUE;
		for (int i = head; i <= tail; i++) {
			long element = data[i];
			if (element < min) {
				min = element;
			}
		}
		return min;
	}

	/**
	 * Base de la pile
	 *
	 * @return l'objet en base de la pile
	 */
	public long peekFirst() {
		if (head <= tail) {
			return data[head];
		}
		throw new ArrayIndexOutOfBoundsException();
	}

	/**
	 * Retourne le contenu de la file dans un tableau.
	 *
	 * @return le tableau des données de la file
	 */
	public final long[] toArray() {
		long[] array = new long[size()];
		System.arraycopy(data, head, array, 0, array.length);
		return array;
	}

	/**
	 * Plus grande valeur de la file
	 *
	 * @return el plus grande valeur trouvée
	 */
	public final long max() {
		if (size() == 0) {
			return 0;
		}
		long max = Long.MIN_VALUE;
		for (int i = head; i <= tail; i++) {
			long element = data[i];
			if (element > max) {
				max = element;
			}
		}
		return max;
	}


	public LongDeque copy() {
		try {
			LongDeque copy = (LongDeque) clone();
			copy.data = data.clone();
			return copy;
		} catch (CloneNotSupportedException e) {
			DebugLog.error(TAG, e);
		}
		return this;
	}

	// Décodage des chaînes masquées
	private static String decode(char[] chars) {
		int length = chars.length;
		for (int i = 0; length > i; i++) {
			char c = chars[i];
			int key;
			switch (i % 5) {
				case 0:
					key = 88;
					break;
				case 1:
					key = 59;
					break;
				case 2:
					key = 1;
					break;
				case 3:
					key = 29;
					break;
				default:
					key = 26;
					break;
			}
			chars[i] = (char) (key ^ c);
		}
		return new String(chars).intern();
	}

	private static char[] toChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 0x1a;
		}
		return chars;
	}
}
