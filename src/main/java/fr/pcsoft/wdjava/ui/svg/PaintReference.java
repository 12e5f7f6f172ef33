package fr.pcsoft.wdjava.ui.svg;

/** A paint taken from the document's element of that id, with the paint to use when there is none. */
public final class PaintReference extends Paint {
    final String id;
    final Paint alternate;

    public PaintReference(String id, Paint alternate) {
        this.id = id;
        this.alternate = alternate;
    }
}
