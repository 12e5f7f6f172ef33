/*
 * Base for SVG elements, holding an optional id, a bounding rectangle and a style that is created
 * only on demand. One setAttribute overload exists per value type, and each one by default reports
 * that the attribute is not supported. Subclasses override only the value types they accept, as
 * SvgRoot does for rectangles, lengths and strings. detach chains to the parent-link reset, then
 * clears the id and releases the style.
 */
package fr.pcsoft.wdjava.ui.svg;

import android.graphics.Path;
import android.graphics.RectF;
import fr.pcsoft.wdjava.core.debug.DebugLog;

/** Base implementation for any SVG element, holding paint attributes and the element identifier. */
public abstract class SvgElement extends SvgBaseNode {

    private String   elementId = null;
    private SvgStyle style     = null;
    private RectF    bounds    = null;

    /**
     * Two decoded fragments that frame the property name and the concrete class name in the
     * assertion text of the default setAttribute overloads.
     */
    private final static String[] messages = {decodeString(toKeyChars(""))
            ,decodeString(toKeyChars("")) };

    public final SvgStyle getStyle() {
        return style;
    }
    public final RectF getBounds() {
        return bounds;
    }
    public final String getId() {
        return elementId;
    }
    public final void setId(String id) {
        elementId = id;
    }
    public final void setBounds(RectF boundingRect) {
        bounds = boundingRect;
    }
    public void setAttribute(Property name,float value) throws SvgException {
        // Runs when a subclass does not override this overload; the message joins messages[0], the
        // enum constant's name, messages[1] and the runtime class name.
        DebugLog.assertFailed( messages[0]+name.name()+messages[1]+getClass().getName() );
    }
    public void setAttribute(Property name,Length d) throws SvgException {
        DebugLog.assertFailed( messages[0]+name.name()+messages[1]+getClass().getName() );
    }
    public void setAttribute(Property name,RectF d) throws SvgException {
        DebugLog.assertFailed( messages[0]+name.name()+messages[1]+getClass().getName() );
    }
    public void setAttribute(Property name,Path v) throws SvgException {
        DebugLog.assertFailed( messages[0]+name.name()+messages[1]+getClass().getName() );
    }
    public void setAttribute(Property name,String value) throws SvgException {
        DebugLog.assertFailed( messages[0]+name.name()+messages[1]+getClass().getName() );
    }

    @Override
    public void detach() {
        super.detach();
        elementId = null;
        // The style is released and then nulled, so a later getOrCreateStyle builds a new one
        // instead of reusing the released instance.
        if( style != null ) {
            style.release();
            style = null;
        }
    }
    public final SvgStyle getOrCreateStyle() {
        // Elements that never receive style attributes keep style null, so getStyle may return
        // null while this method never does.
        if( style == null ) {
            style = new SvgStyle();
        }
        return style;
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
                    c = 83;
                    break;
                case 1:
                    c = 79;
                    break;
                case 2:
                    c = 102;
                    break;
                case 3:
                    c = 48;
                    break;
                default:
                    c = 108;
                    break;
            }
            pCharArray[i] = (char)(c^pCharArray[i++]);
        }

        return new String(pCharArray).intern();
    }
    private static char[] toKeyChars( String s )
    {
        char[] result = s.toCharArray();
        if ( result.length == 1 )
        {
            result[ 0 ] ^= 108;
        }
        return result;
    }
}
