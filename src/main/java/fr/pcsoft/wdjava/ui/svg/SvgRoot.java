/*
 * Models an svg root element: it stores the viewBox and the x, y, width and height lengths, and
 * passes a version attribute on to the owning document. Each setAttribute overload accepts only
 * its listed properties and reports any other through a debug assertion. A negative width or
 * height raises SvgException. detach clears children and style through the superclass chain, then
 * drops the viewBox and clears each length.
 */
package fr.pcsoft.wdjava.ui.svg;

import android.graphics.RectF;
import fr.pcsoft.wdjava.core.debug.DebugLog;

public final class SvgRoot extends SvgContainer {

    private RectF viewBox = null;
    /**
     * Package-private and left null until the matching attribute is set, so readers must handle a
     * missing length.
     */
    Length x        = null,y    = null,width    = null,
              height     = null;

    /**
     * Indices: 0 for a negative width, 1 as the prefix of an unsupported-property message, 2 for a
     * negative height, 3 when no document is reachable, 4 when this element is not the document's
     * root.
     */
    private final static String[] messages = {decodeString(toKeyChars(""))
                                                ,decodeString(toKeyChars(""))
                                                ,decodeString(toKeyChars(""))
                                                ,decodeString(toKeyChars(""))
                                                ,decodeString(toKeyChars(""))};

    public final RectF getViewBox() {
        return viewBox;
    }
    @Override
    public void setAttribute(Property pPropriete,RectF pValeur) throws SvgException {
        if( pPropriete == Property.viewBox ) {
            viewBox = pValeur;
        } else {
            DebugLog.assertFailed( messages[1]+pPropriete.name() );
        }
    }
    @Override
    public void setAttribute(Property pPropriete, Length pValeur) throws SvgException {
        switch ( pPropriete ) {
            case x:
                x = pValeur;
                break;
            case y:
                y = pValeur;
                break;
            case width:
                width = pValeur;
                // The length is stored before the check, so a width of -5 stays in the field even
                // though SvgException is then thrown.
                if(pValeur.getValue() < 0) {
                    throw new SvgException( messages[0] );
                }
                break;
            case height:
                height = pValeur;
                if( pValeur.getValue() < 0.0f) {
                    throw new SvgException( messages[2] );
                }
                break;
            default:
                DebugLog.assertFailed( messages[1]+pPropriete.name() );
            break;
        }
    }
    @Override
    public void setAttribute(Property pPropriete, String pValeur) throws SvgException {
        if( pPropriete == Property.version ) {
            // getRoot walks the parent chain, so the version only takes effect once this element
            // is attached under a document.
            SvgDocument doc = getRoot();
            if( doc != null ) {
                // The version is only accepted from the document's root element
                if( doc.getRootElement() == this ) {
                    doc.setVersion(pValeur);
                } else {
                    DebugLog.assertFailed( messages[4] );
                }
            } else {
                DebugLog.assertFailed(messages[3]);
            }
        } else {
            DebugLog.assertFailed(messages[1]+pPropriete.name());
        }
    }
    @Override
    public void detach() {
        // The superclass chain detaches the children and releases the style before these
        // root-specific fields are cleared.
        super.detach();
        viewBox = null;
        if( x != null ) {
            // Each length that is present has clearUnit called and is then nulled, so a second
            // detach skips the lengths that were already cleared.
            x.clearUnit();
            x = null;
        }
        if( y != null ) {
            y.clearUnit();
            y = null;
        }
        if( width != null ) {
            width.clearUnit();
            width = null;
        }
        if( height != null ) {
            height.clearUnit();
            height = null;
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
                    c = 45;
                    break;
                case 1:
                    c = 32;
                    break;
                case 2:
                    c = 32;
                    break;
                case 3:
                    c = 122;
                    break;
                default:
                    c = 92;
                    break;
            }
            // The read and the write both use index i before the post-increment moves the loop
            // forward.
            pCharArray[i] = (char)(c^pCharArray[i++]);
        }

        return new String(pCharArray).intern();
    }
    private static char[] toKeyChars( String s )
    {
        char[] result = s.toCharArray();
        // Only a one-character input gets this XOR with 92, the same value used for indices 4, 9
        // and so on; decodeString then XORs it again with 45.
        if ( result.length == 1 )
        {
            result[ 0 ] ^= 92;
        }
        return result;
    }
}
