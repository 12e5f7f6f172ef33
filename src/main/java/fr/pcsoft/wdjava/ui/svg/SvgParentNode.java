package fr.pcsoft.wdjava.ui.svg;

import java.util.List;

/** A node that holds child nodes: the document or a container element. */
public interface SvgParentNode extends SvgNode {
    List<SvgBaseNode> getChildren();

    void addChild(SvgBaseNode child) throws SvgException;
}
