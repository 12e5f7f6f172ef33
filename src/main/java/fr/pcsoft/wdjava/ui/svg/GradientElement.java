/*
 * Base for gradient elements. It admits only StopElement children and holds a transform matrix, a
 * spread method, a text and a visibility flag, all parsed from string attributes. detach clears
 * these, and subclasses add their own Length attributes. Error and log texts come from messages,
 * which is decoded at class load.
 */
package fr.pcsoft.wdjava.ui.svg;

import android.graphics.Matrix;
import fr.pcsoft.wdjava.core.debug.DebugLog;

abstract class GradientElement extends SvgContainer implements Transformable {

    /**
     * Set through Transformable. It is null until setMatrix is called and again after detach.
     */
    public Matrix matrix;
    /**
     * Starts false and changes only when the visibility attribute matches one of two decoded
     * values.
     */
    public boolean visible =false;
    public SvgSpreadMethod kind;
    public String text;

    private final static String[] messages = {decodeString(toKeyChars(""))
                                                  ,decodeString(toKeyChars(""))
                                                  ,decodeString(toKeyChars(""))
                                                  ,decodeString(toKeyChars(""))
                                                  ,decodeString(toKeyChars(""))
                                                  ,decodeString(toKeyChars(""))};

    @Override
    public void setMatrix(Matrix matrix) {
        this.matrix = matrix;
    }
    @Override
    public void addChild(SvgBaseNode elem) throws SvgException {
        // The type check comes before super.addChild, so a rejected child is never added. The
        // container therefore holds stops only.
        if ( !(elem instanceof StopElement) ) {
            throw new SvgException(messages[0]);
        }
        super.addChild(elem);
    }
    @Override
    public void setAttribute(Property name, String value) throws SvgException {
        switch ( name ) {
            case kind:
                try {
                    // valueOf needs the exact enum name: "pad" gives SvgSpreadMethod.pad, while
                    // "Pad" throws IllegalArgumentException, which is rethrown as SvgException.
                    kind = SvgSpreadMethod.valueOf(value);
                } catch ( IllegalArgumentException iae ) {
                    throw new SvgException( messages[1] );
                }
                break;
            case text:
                text = value;
                break;
            case visibility:
                // messages[3] maps to false and messages[4] to true. Any other value throws and
                // leaves visible unchanged.
                if (value.equals(messages[3])) {
                    visible= false;
                } else if (value.equals(messages[4])) {
                    visible = true;
                } else {
                    throw new SvgException(messages[2]);
                }
                break;
            default:
                // Other properties only trigger a debug assertion with the property name; nothing
                // is thrown.
                DebugLog.assertFailed(messages[5]+name.name());
            break;
        }
    }
    @Override
    public void detach() {
        // visible is not reset here, only the reference fields.
        super.detach();
        matrix = null;
        kind = null;
        text = null;
    }
    @Override
    public Matrix getMatrix() {
        return matrix;
    }
    public final String getText() {
        return text;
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
                    c = 69;
                    break;
                case 1:
                    c = 13;
                    break;
                case 2:
                    c = 79;
                    break;
                case 3:
                    c = 23;
                    break;
                default:
                    c = 98;
                    break;
            }
            // Java evaluates the left-hand array index before the right-hand side, so character i
            // is XORed and stored back at i, and only then does i advance.
            pCharArray[i] = (char)(c^pCharArray[i++]);
        }

        return new String(pCharArray).intern();
    }
    /**
     * A one-character input gets an extra XOR with the key value used for position 4.
     */
    private static char[] toKeyChars( String s )
    {
        char[] result = s.toCharArray();
        if ( result.length == 1 )
        {
            result[ 0 ] ^= 98;
        }
        return result;
    }
}
