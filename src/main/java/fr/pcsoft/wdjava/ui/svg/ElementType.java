package fr.pcsoft.wdjava.ui.svg;

/**
 * The SVG elements, each with its case in SvgDocumentHandler.startElement (see Mappings) and whether
 * the node made for it is a container; unknown ones are skipped with their content.
 */
public enum ElementType {
    svg(1, true), g(2, true), defs(3, true), use(4, false), path(5, false), rect(6, false),
    circle(7, false), ellipse(8, false), line(9, false), polyline(10, false), polygon(11, false),
    text(12, true), tspan(13, true), linearGradient(14, true), radialGradient(15, true), stop(16, false),
    image(17, false), unknown(18, false);

    final int handlerCase;
    private final boolean container;

    ElementType(int handlerCase, boolean container) {
        this.handlerCase = handlerCase;
        this.container = container;
    }

    /** @return true if the element's node holds children (the handler then descends into it) */
    public boolean isContainer() {
        return container;
    }

    /** @return the element type of that name, unknown if there is none */
    public static ElementType getElementByName(String name) {
        try {
            return valueOf(name);
        } catch (IllegalArgumentException e) {
            return unknown;
        }
    }
}
