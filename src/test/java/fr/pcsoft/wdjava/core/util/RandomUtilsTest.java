/*
 * Checks RandomUtils.randomIntInRange's inclusive bounds, its error on an empty range, and that
 * reseeding repeats the same draws.
 */
package fr.pcsoft.wdjava.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import fr.pcsoft.wdjava.core.erreur.WDException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RandomUtilsTest {

	@Test
	public void drawsEachIntOfTheRangeAndNoOther() {
		// n + 1 maps -1, 0 and 1 onto indexes 0 to 2.
		boolean[] seen = new boolean[3];
		for (int i = 0; i < 300; i++) {
			int n = RandomUtils.randomIntInRange(-1, 1);
			assertTrue(n >= -1 && n <= 1);
			seen[n + 1] = true;
		}
		// Over 300 draws, both ends and the middle each come up at least once.
		assertTrue(seen[0] && seen[1] && seen[2]);
		assertEquals(Integer.MAX_VALUE - 1, RandomUtils.randomIntInRange(Integer.MAX_VALUE - 1, Integer.MAX_VALUE));
	}

	@Test(expected = WDException.class)
	public void anEmptyRangeIsAnError() {
		// A low bound above the high bound throws WDException.
		RandomUtils.randomIntInRange(5, 1);
	}

	@Test
	public void theSameSeedGivesTheSameDraws() {
		// The seed is shared state, so seeding with 42 again restarts the same sequence.
		RandomUtils.seedRandom(42);
		int first = RandomUtils.randomIntInRange(0, 1000);
		RandomUtils.seedRandom(42);
		assertEquals(first, RandomUtils.randomIntInRange(0, 1000));
	}
}
