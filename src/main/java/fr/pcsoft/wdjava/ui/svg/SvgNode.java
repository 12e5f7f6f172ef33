package fr.pcsoft.wdjava.ui.svg;

/** Base interface for all nodes, managing references to its parent or the whole DOM. */
public interface SvgNode {
    SvgNode getParent();
    void setParent(SvgParentNode p) throws SvgException;
    SvgDocument getRoot();
    void detach();
}
