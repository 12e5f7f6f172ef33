/*
 * Keeps each node's single parent link and derives the owning document by asking the parent chain;
 * detaching only clears that link, leaving subclasses to release their own state.
 */
package fr.pcsoft.wdjava.ui.svg;

import fr.pcsoft.wdjava.core.debug.DebugLog;

/**  Base implementation of any SVG node, storing a parent reference.  */
public abstract class SvgBaseNode implements SvgNode {

    private SvgParentNode     parent = null;

    /**
     * Built once at class load by passing the embedded literal through toKeyChars and then
     * decodeString, and used only as the text of the assertion in setParent.
     */
    private static final String assertMessage=decodeString(toKeyChars(""));
@Override
    public final SvgParentNode getParent() {
        return parent;
    }
    @Override
    public void setParent(SvgParentNode p) throws SvgException {
        // The assertion expects an unattached node, so a node has to be detached before it is
        // given another parent.
        DebugLog.assertCondition(parent == null
                ,assertMessage);
        parent = p;
    }
    @Override
    public SvgDocument getRoot() {
        // Delegates upward to the parent's getRoot, so a node without a parent, or whose ancestors
        // lack a document, yields null.
        return parent != null ? parent.getRoot() : null;
    }
    @Override
    public void detach() {
        parent = null;
    }
    /** XOR-decodes an embedded string with a rotating five-value key. */
    private static String decodeString(char[] pCharArray)
      {
        int vLength = pCharArray.length;
        int i = 0;
        while(vLength>i)
        {
          // The key repeats every five characters and is chosen by the index modulo 5.
          int c, v = i%5;
          switch (v) {
            case 0:
              c = 100;
            break;
            case 1:
              c = 67;
            break;
            case 2:
              c = 10;
            break;
            case 3:
              c = 55;
            break;
            default:
                c = 70;
            break;
          }
          // Java evaluates the array index on the left before the right side runs, so the read and
          // the write use the same position while i++ advances the loop.
          pCharArray[i] = (char)(c^pCharArray[i++]);
        }

        return new String(pCharArray).intern();
      }
    private static char[] toKeyChars( String s )
      {
        char[] result = s.toCharArray();
        // Only a one-character input gets this extra XOR; decodeString then XORs index 0 again
        // with its own first key value.
        if ( result.length == 1 )
          {
            result[ 0 ] ^= 70;
          }
        return result;
      }
}
