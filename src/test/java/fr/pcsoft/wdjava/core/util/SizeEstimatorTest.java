/*
 * Checks SizeEstimator's fixed estimates for a string, a null string, a byte array and two type
 * codes.
 */
package fr.pcsoft.wdjava.core.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SizeEstimatorTest {

	@Test
	public void estimatesStringsBytesAndTypes() {
		assertEquals(44, SizeEstimator.stringSize("abc"));
		// A null string is counted as 0.
		assertEquals(0, SizeEstimator.stringSize(null));
		assertEquals(19, SizeEstimator.byteArraySize(new byte[5]));
		assertEquals(8, SizeEstimator.typeSize(9));
		assertEquals(0, SizeEstimator.typeSize(2));
	}
}
