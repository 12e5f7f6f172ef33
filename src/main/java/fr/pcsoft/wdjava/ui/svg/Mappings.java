package fr.pcsoft.wdjava.ui.svg;

/**
 * SvgDocumentHandler's switch tables: the case of each property and element type, by ordinal.
 */
final class Mappings {
    static final int[] properties = new int[Property.values().length];
    static final int[] elementTypes = new int[ElementType.values().length];

    static {
        for (Property property : Property.values()) {
            properties[property.ordinal()] = property.handlerCase;
        }
        for (ElementType type : ElementType.values()) {
            elementTypes[type.ordinal()] = type.handlerCase;
        }
    }

    private Mappings() {
    }
}
