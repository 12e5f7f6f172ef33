/*
 * Checks FloatDeque and LongDeque: growth past the starting capacity, index checks against the
 * current size, min and max over what remains, and copies that keep their own content after the
 * original changes.
 */
package fr.pcsoft.wdjava.core.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class DequeTest {

	@Test
	public void floatDequeGrowsAndRefusesIndexesPastItsEnds() {
		// A capacity of 2 with ten additions forces the deque to grow several times.
		FloatDeque deque = new FloatDeque(2);
		for (int i = 0; i < 10; i++) {
			deque.addLast(i);
		}
		// removeFirst returns the oldest value, 0, which leaves 1 to 9 at indexes 0 to 8.
		assertEquals(0f, deque.removeFirst(), 0f);
		assertEquals(9, deque.size());
		assertEquals(9f, deque.get(8), 0f);
		// 9 is one past the last index and -1 is below the first; both throw
		// ArrayIndexOutOfBoundsException.
		for (int index : new int[] {9, -1}) {
			try {
				deque.get(index);
				fail("index " + index);
			} catch (ArrayIndexOutOfBoundsException expected) {
			}
		}
		// After 0 is removed, the smallest value left is 1.
		assertEquals(1f, deque.min(), 0f);
		assertEquals(9f, deque.max(), 0f);
	}

	@Test
	public void longDequeRefusesIndexesPastItsEnds() {
		LongDeque deque = new LongDeque(4);
		deque.add(5);
		deque.add(7);
		assertEquals(7, deque.get(1));
		// Index 2 is within the capacity of 4 but past the size of 2, so it is refused as well.
		for (int index : new int[] {2, -1}) {
			try {
				deque.get(index);
				fail("index " + index);
			} catch (ArrayIndexOutOfBoundsException expected) {
			}
		}
	}

	@Test
	public void copiesDoNotShareTheirContent() {
		FloatDeque floats = new FloatDeque(4);
		floats.addLast(1);
		floats.addLast(2);
		FloatDeque floatCopy = floats.copy();
		floats.removeFirst();
		floats.set(8, 0);
		// The copy still holds 1 and 2 after the original was changed, so it does not share the
		// original's storage.
		assertArrayEquals(new float[] {1, 2}, floatCopy.toArray(), 0f);

		LongDeque longs = new LongDeque(4);
		longs.add(1);
		longs.add(2);
		LongDeque longCopy = longs.copy();
		longs.popFirst();
		longs.set(8, 0);
		assertArrayEquals(new long[] {1, 2}, longCopy.toArray());
	}
}
