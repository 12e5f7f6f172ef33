/*
 * Gives fixed byte-size estimates: a size per numeric type code, and sizes for strings and byte
 * arrays worked out from their lengths.
 */
package fr.pcsoft.wdjava.core.util;

public class SizeEstimator {
	public static final int SIZE_A = 4;
	public static final int SIZE_B = 16;
	public static final int SIZE_C = 24;
	public static final int SIZE_D = 24;
	public static final int SIZE_E = 16;
	public static final int SIZE_F = 12;
	public static final int SIZE_G = 16;
	public static final int SIZE_H = 16;
	public static final int SIZE_I = 8;
	public static final int SIZE_J = 16;
	public static final int SIZE_K = 16;
	public static final int SIZE_L = 72;
	public static final int SIZE_M = 24;
	public static final int SIZE_N = 56;

	/**
	 * Gets the size of the type.
	 */
	public static int typeSize(int type) { // NOSONAR NOTSONAR
		int size;

		// Codes not listed fall to the default and count as 0 bytes.
		switch (type) {
			case 1:
			case 4:
			case 8:
			case 16:
			case 19:
			case 28:
			case 30:
			case 36:
			case 37:
			case 111:
				size = 4;
				break;
			case 5:
			case 9:
			case 14:
				size = 8;
				break;
			case 10:
				size = 10;
				break;
			case 12:
				size = 8;
				break;
			case 17:
			case 81:
				size = 1;
				break;
			case 24:
				size = 9;
				break;
			case 25:
				size = 10;
				break;
			case 26:
				size = 8;
				break;
			case 27:
				size = 8;
				break;
			default:
				size = 0;
		}

		return size;
	}


	/**
	 * Gets the size of the given string.
	 */
	public static long stringSize(String object) {
		// A null string counts as 0, otherwise 38 bytes plus 2 per char, so "abc" gives 44.
		return object == null ? 0 : 38 + 2 * object.length();
	}

	/**
	 * Gets the size of the given byte table.
	 */
	public static long byteArraySize(byte[] object) {
		// Example: a 10-byte array gives 24.
		return 14 + object.length;
	}
}
