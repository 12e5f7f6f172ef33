package fr.pcsoft.wdjava.ui.svg;

/**
 * The attributes and style properties of SVG elements. Each carries its case in SvgDocumentHandler's
 * attribute and style switches and, for lengths that elements keep, its case in their switches
 * (see Mappings and OrdinalMaps).
 */
public enum Property {
    id(1), fill(2), fill_opacity(3), stroke(4), stroke_opacity(5), stroke_width(6), stroke_linecap(7),
    stroke_linejoin(8), stroke_miterlimit(9), stroke_dasharray(10), stroke_dashoffset(11), opacity(12),
    color(13), font(14), font_family(15), font_size(16), font_style(17), font_weight(18), text_anchor(19),
    display(20), visibility(21), stop_color(22), stop_opacity(23), style(24), transform(25),
    gradientTransform(26), points(27), offset(29), pathLength(30), kind(31), text(32),
    x(33, 1), y(34, 4), dx(35, 3), dy(36, 2), x1(37, 15), y1(38, 14), x2(39, 12), y2(40, 13),
    cx(41, 9), cy(42, 10), r(43, 11), rx(44, 7), ry(45, 8), width(46), height(47),
    viewBox(50), d(51), version(52), unknown(53);

    final int handlerCase;
    final int elementCase;

    Property(int handlerCase) {
        this(handlerCase, 0);
    }

    Property(int handlerCase, int elementCase) {
        this.handlerCase = handlerCase;
        this.elementCase = elementCase;
    }

    /** @return the property of that attribute name, a "-" in it read as "_"; unknown if there is none */
    public static Property getAttributeByName(String name) {
        try {
            return valueOf(name.replace('-', '_'));
        } catch (IllegalArgumentException e) {
            return unknown;
        }
    }
}
