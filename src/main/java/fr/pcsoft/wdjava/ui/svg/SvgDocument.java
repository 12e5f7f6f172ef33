package fr.pcsoft.wdjava.ui.svg;

import java.util.Collections;
import java.util.List;

/**
 * An SVG document: the tree's top, parent of the root element, with the document's version and the
 * texts the handler keeps.
 */
public final class SvgDocument implements SvgParentNode {

    private SvgBaseNode rootElement = null;
    String version = null;
    String primaryText = null;
    String secondaryText = null;

    /** Adds the element under the parent node (this document or a container). */
    public void addChild(SvgNode parent, SvgElement child) throws SvgException {
        final SvgParentNode parentNode = (SvgParentNode) parent;
        child.setParent(parentNode);
        parentNode.addChild(child);
    }

    @Override
    public void addChild(SvgBaseNode child) {
        rootElement = child;
    }

    @Override
    public List<SvgBaseNode> getChildren() {
        return rootElement != null ? Collections.singletonList(rootElement) : Collections.<SvgBaseNode>emptyList();
    }

    public SvgBaseNode getRootElement() {
        return rootElement;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setPrimaryText(String text) {
        primaryText = text;
    }

    public void setSecondaryText(String text) {
        secondaryText = text;
    }

    @Override
    public SvgNode getParent() {
        return null;
    }

    @Override
    public void setParent(SvgParentNode p) {
    }

    @Override
    public SvgDocument getRoot() {
        return this;
    }

    @Override
    public void detach() {
        if (rootElement != null) {
            rootElement.detach();
            rootElement = null;
        }
    }
}
