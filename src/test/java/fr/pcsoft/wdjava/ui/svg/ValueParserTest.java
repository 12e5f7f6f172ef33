/*
 * Checks that ValueParser reports a missing value with sentinels rather than a number: NaN from
 * parseFloat, Integer.MIN_VALUE from parseInt and null from parseLength.
 */
package fr.pcsoft.wdjava.ui.svg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class ValueParserTest {

	@Test
	public void missingValuesAreNotReadAsNumbers() {
		ValueParser parser = new ValueParser("12 3");
		assertEquals(12f, parser.parseLength().getValue(), 0f);
		parser.skipComma();
		assertEquals(3f, parser.parseFloat(), 0f);
		assertTrue(Float.isNaN(parser.parseFloat()));
		assertEquals(Integer.MIN_VALUE, parser.parseInt());
		assertNull(parser.parseLength());
	}

	@Test
	public void aTSpanIsNotAttachedToAParentItRefuses() {
		TSpanElement tspan = new TSpanElement();
		try {
			// The document refuses the tspan by throwing SvgException, and the tspan must then
			// still have no parent.
			tspan.setParent(new SvgDocument());
			fail();
		} catch (SvgException expected) {
		}
		assertNull(tspan.getParent());
	}
}
