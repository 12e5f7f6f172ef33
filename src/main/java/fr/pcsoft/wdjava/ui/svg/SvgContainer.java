/*
 * Holds the ordered children of container elements in a list that is created only on the first
 * addChild or setChildren. Detaching a container first resets its own parent link and style
 * through SvgElement, then detaches every child recursively before dropping the list. setChildren
 * replaces the list as a whole and expects it to be empty or absent beforehand.
 */
package fr.pcsoft.wdjava.ui.svg;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/** Base implementation for any container element or element containing sub-elements. */
abstract class SvgContainer extends SvgElement implements SvgParentNode {

    private LinkedList<SvgBaseNode> children = null;

    private static final String assertMessage=decodeString(toKeyChars(""));

    @Override
    public List<SvgBaseNode> getChildren() {
        // With no list yet, the shared Collections.EMPTY_LIST is returned, which rejects
        // additions; otherwise callers receive the live list itself.
        return children != null ? children : Collections.EMPTY_LIST;
    }
    @Override
    public void addChild(SvgBaseNode elem) throws SvgException {
        if( children == null ) {
            children = new LinkedList<SvgBaseNode>();
        }
        children.add( elem );
    }
    public final SvgBaseNode getLastChild() {
        // LinkedList.getLast throws on an empty list, so both the absent and the empty case return
        // null here.
        return children != null && !children.isEmpty() ? children.getLast() : null;
    }
    public final int getChildCount() {
        return children != null ? children.size() : 0;
    }
    public final void setChildren( List<SvgBaseNode> children ) {
        DebugLog.assertCondition( this.children == null || this.children.size() == 0
                , assertMessage);
        // A LinkedList argument is adopted as the same object, so later changes made by the caller
        // show through here; any other List is copied into a new LinkedList.
        this.children = children instanceof LinkedList
                ? (LinkedList<SvgBaseNode>)children
                : new LinkedList<SvgBaseNode>( children );
    }
    @Override
    public void detach() {
        super.detach();
        if( children != null ) {
            // Children are detached before the list is cleared, so nested containers release their
            // own subtrees and styles first.
            for (SvgBaseNode child : children) {
                child.detach();
            }
            children.clear();
            children = null;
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
              c = 94;
            break;
            case 1:
              c = 83;
            break;
            case 2:
              c = 67;
            break;
            case 3:
              c = 87;
            break;
            default:
              c = 109;
            break;
          }
          // Same index handling as the other classes' decoders: the read and the write both use
          // position i before it advances.
          pCharArray[i] = (char)(c^pCharArray[i++]);
        }

        return new String(pCharArray).intern();
      }
    private static char[] toKeyChars( String s )
      {
        char[] result = s.toCharArray();
        if ( result.length == 1 )
          {
            result[ 0 ] ^= 109;
          }
        return result;
      }
}
