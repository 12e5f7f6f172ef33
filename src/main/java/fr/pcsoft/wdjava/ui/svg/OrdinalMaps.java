package fr.pcsoft.wdjava.ui.svg;

/**
 * The elements' switch tables: the case of each length property (TextContentElement, EllipseShape, CircleShape,
 * LineShape) and of each unit (Length.toPixels), by ordinal; 0 is the default case.
 */
final class OrdinalMaps {
    static final int[] attributeIndex = new int[Property.values().length];
    static final int[] unitIndex = new int[SvgUnit.values().length];

    static {
        for (Property property : Property.values()) {
            attributeIndex[property.ordinal()] = property.elementCase;
        }
        for (SvgUnit unit : SvgUnit.values()) {
            unitIndex[unit.ordinal()] = unit.pixelCase;
        }
    }

    private OrdinalMaps() {
    }
}
