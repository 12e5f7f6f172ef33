package fr.pcsoft.wdjava.ui.svg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import org.junit.Test;

public class SvgDocumentHandlerTest {

    /**
     * parse sets a reader property whose name is a hidden (empty) string: the SAX reader refuses it, so
     * every document, well-formed or not, fails with SvgException before a byte is read; the stream is closed.
     */
    @Test
    public void parseFailsBeforeReading() throws Exception {
        final byte[] svg = "<svg width=\"10\"><rect x=\"1\"/></svg>".getBytes("UTF-8");
        final boolean[] closed = {false};
        final ByteArrayInputStream in = new ByteArrayInputStream(svg) {
            @Override
            public void close() {
                closed[0] = true;
            }
        };
        try {
            new SvgDocumentHandler().parse(in, 0);
            fail();
        } catch (SvgException e) {
            assertEquals(svg.length, in.available());
            assertTrue(closed[0]);
        }
    }
}
