/*
 * Adds a linear gradient's start and end points to GradientElement. The Length overload of
 * setAttribute fills them from x1, y1, x2 and y2, and detach releases them after the parent's
 * state. This switch uses the Property constants directly rather than OrdinalMaps. String
 * attributes still go to GradientElement's overload.
 */
package fr.pcsoft.wdjava.ui.svg;

import fr.pcsoft.wdjava.core.debug.DebugLog;

final class LinearGradientElement extends GradientElement {

    /**
     * Each field is null until its attribute arrives: x1 sets startX, y1 startY, x2 endX and y2
     * endY.
     */
    public Length startX = null
            ,startY = null
            ,endX = null
            ,endY = null;
    private final static String message = decodeString(toKeyChars(""));

    @Override
    public void setAttribute(Property name, Length value) throws SvgException
    {
        switch ( name) {
            case x1:
                startX = value;
                break;
            case y1:
                startY = value;
                break;
            case x2:
                endX = value;
                break;
            case y2:
                endY = value;
                break;
            default:
                // Any other length property only raises a debug assertion; the call returns
                // without throwing.
                DebugLog.assertFailed(message+name.name());
            break;
        }
    }
    @Override
    public void detach()
    {
        // super.detach clears the matrix, spread method, text and stop children before the four
        // points are released here.
        super.detach();
        if ( this.startX != null )
        {
            this.startX.clearUnit();
            this.startX = null;
        }
        if ( this.startY != null )
        {
            this.startY.clearUnit();
            this.startY = null;
        }
        if ( this.endX != null )
        {
            this.endX.clearUnit();
            this.endX = null;
        }
        if ( this.endY != null )
        {
            this.endY.clearUnit();
            this.endY = null;
        }
    }
    /** XOR-decodes an embedded string with a rotating five-value key. */
    private static String decodeString(char[] pCharArray)
    {
        int vLength = pCharArray.length;
        int i = 0;
        while(vLength>i)
        {
            int c, v = i%5;
            switch (v) {
                case 0:
                    c = 53;
                    break;
                case 1:
                    c = 19;
                    break;
                case 2:
                    c = 64;
                    break;
                case 3:
                    c = 12;
                    break;
                default:
                    c = 7;
                    break;
            }
            // The array index on the left is evaluated before i++ on the right, so each character
            // is written back at its own position.
            pCharArray[i] = (char)(c^pCharArray[i++]);
        }

        return new String(pCharArray).intern();
    }
    /**
     * A one-character input gets an extra XOR with the position-4 key value.
     */
    private static char[] toKeyChars( String s )
    {
        char[] result = s.toCharArray();
        if ( result.length == 1 )
        {
            result[ 0 ] ^= 7;
        }
        return result;
    }
}
