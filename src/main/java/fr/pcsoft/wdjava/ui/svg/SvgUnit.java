package fr.pcsoft.wdjava.ui.svg;

/**
 * The units of a length, each with its two-letter name and its case in Length.toPixels (see OrdinalMaps).
 */
public enum SvgUnit {
    px("px", 0), inch("in", 1), cm("cm", 2), mm("mm", 3), pt("pt", 4), pc("pc", 5), percent("%", 0);

    private final String unitName;
    final int pixelCase;

    SvgUnit(String unitName, int pixelCase) {
        this.unitName = unitName;
        this.pixelCase = pixelCase;
    }

    /** @return the unit of that name, or null */
    public static SvgUnit getUnitFromName(String name) {
        for (SvgUnit unit : values()) {
            if (unit.unitName.equals(name)) {
                return unit;
            }
        }
        return null;
    }
}
