/*
 * Growable float sequence backed by an array, where live values occupy data[head..tail]; values
 * are appended at the end (addLast, or set past the end) and removed from either end. An empty
 * deque always has head 0 and tail -1, because the removal that takes the last value resets both.
 * When appending reaches the array's end, compact moves the live range down to index 0 and
 * enlarges the array if needed, so indexes passed to get and set stay relative to head.
 */
package fr.pcsoft.wdjava.core.util;

import fr.pcsoft.wdjava.core.debug.DebugLog;

public class FloatDeque implements Cloneable {
	private static final String TAG = decode(toKey(""));

	/**
	 * Only a one-character input is altered, by XOR with 'w'; longer inputs pass to decode
	 * unchanged.
	 */
	private static final char[] toKey(String value) {
		char[] cs = value.toCharArray();
		if (cs.length == 1) {
			cs[0] ^= 'w';
		}
		return cs;
	}

	// Decodes a string by XOR with a 5-character cyclic mask
	private static String decode(char[] keyConst) {
		char mask;
		int l = keyConst.length;
		for (int i = 0; l > i; i++) {
			switch (i % 5) {
			case 0:
				mask = '\r';
				break;
			case 1:
				mask = 5;
				break;
			case 2:
				mask = '\"';
				break;
			case 3:
				mask = 'd';
				break;
			default:
				mask = 'w';
				break;
			}
			keyConst[i] = (char) (keyConst[i] ^ mask);
		}
		return new String(keyConst).intern();
	}

	// Moves the content to the start of the array, growing it if needed (0 = grow by half)
	private final void compact(int p_nNewSize) {
		if(p_nNewSize==0) {
			int l_nMaxSize = size();
			p_nNewSize = l_nMaxSize+l_nMaxSize/2;
		}
		if(p_nNewSize > data.length) {
			float[] l_oNewTab = new float[p_nNewSize];
			System.arraycopy(data, head, l_oNewTab, 0, size());
			data = l_oNewTab;
		}
		else {
			System.arraycopy(data, head, data, 0, size());
		}
		tail-=head;
		head=0;
	}

	public FloatDeque(int p_nInitSize) {
		// At least 4 slots, so compact(0) on a full array always grows it by at least 2 (size 4
		// gives 4+2=6).
		p_nInitSize = Math.max(4, p_nInitSize);
		data = new float[p_nInitSize];
	}
	float[] data;
	int head = 0;
	int tail = -1;
	public float removeFirst() {
		if(head<tail) {
			float l_nRet = data[head];
			// The freed slot is zeroed and head advances; the last remaining value instead takes
			// the reset branch below.
			data[head++] = 0;
			return l_nRet;
		}
		else {
			if(head==tail) {
				float l_nRet = data[head];
				head = 0;
				tail = -1;
				return l_nRet;
			}
			throw new ArrayIndexOutOfBoundsException();
		}
	}

	public float get(int p_nPos) {
		if(p_nPos<0 || p_nPos>=size()) {
			throw new ArrayIndexOutOfBoundsException();
		}

		return data[head + p_nPos];
	}

	public void addLast(float p_f) {
		if(tail==data.length-1) {
			compact(0);
		}

		data[++tail] = p_f;
	}

	/**
	 * p_nPos counts from head; writing beyond tail extends the deque, and slots skipped over keep
	 * whatever the array already held there.
	 */
	public final void set(float p_f, int p_nPos) {
		if(p_nPos<0) {
			throw new ArrayIndexOutOfBoundsException();
		}

		int l_nPos = head + p_nPos;
		// Example: length 8, head 2, p_nPos 7 gives index 9, so the array is compacted to max(8+4,
		// 8)=12; head is then 0, which is why p_nPos is used directly as the index.
		if(l_nPos>=data.length) {
			int l_nNewLength = data.length+data.length/2;
			l_nNewLength=Math.max(p_nPos+1, l_nNewLength);
			compact(l_nNewLength);

			data[p_nPos] = p_f;
			tail = p_nPos;
		}
		else {
			data[l_nPos] = p_f;
			if(l_nPos>tail) {
				tail = l_nPos;
			}
		}
	}

	public int size() {
		return tail - head + 1;
	}

	/**
	 * Returns 0 for an empty deque instead of the starting sentinel; NaN values fail the
	 * comparison and are skipped.
	 */
	public final float min() {
		float l_min = Float.MAX_VALUE;
		int l_nSize = size();
		if(l_nSize==0) {
			return 0;
		}

		for (int i = head; i<=tail; i++) {
			float l_nCurVal = data[i];
			if(l_nCurVal<l_min) {
				l_min = l_nCurVal;
			}
		}
		return l_min;
	}

	/**
	 * clone copies fields only, so the array is cloned separately to keep the copy independent; if
	 * cloning fails the error is logged and this same instance is returned.
	 */
	public FloatDeque copy() {
		try {
			FloatDeque l_oCopy = (FloatDeque) this.clone();
			l_oCopy.data = data.clone();
			return l_oCopy;
		} catch (CloneNotSupportedException e) {
			DebugLog.logError(TAG, e);
		}
		return this;
	}

	public final float[] toArray() {
		float[] l_aRet = new float[size()];
		System.arraycopy(data, head, l_aRet, 0, l_aRet.length);
		return l_aRet;
	}

	public float first() {
		if(head<=tail) {
			return data[head];
		}
		throw new ArrayIndexOutOfBoundsException();
	}

	public float last() {
		if(head<=tail) {
			return data[tail];
		}
		throw new ArrayIndexOutOfBoundsException();
	}


	public float removeLast() {
		if(head<tail) {
			float l_nRet = data[tail];
			data[tail--] = 0;
			return l_nRet;
		}
		else {
			if(head==tail) {
				float l_nRet = data[tail];
				head = 0;
				tail = -1;
				return l_nRet;
			}
			throw new ArrayIndexOutOfBoundsException();
		}
	}

	/**
	 * Starts from -Float.MAX_VALUE, not Float.MIN_VALUE, which is the smallest positive float; an
	 * empty deque gives 0.
	 */
	public final float max() {
		float l_max = -Float.MAX_VALUE;
		int l_nSize = size();
		if(l_nSize==0) {
			return 0;
		}

		for (int i = head; i<=tail; i++) {
			float l_nCurVal = data[i];
			if(l_nCurVal>l_max) {
				l_max = l_nCurVal;
			}
		}
		return l_max;
	}

}
