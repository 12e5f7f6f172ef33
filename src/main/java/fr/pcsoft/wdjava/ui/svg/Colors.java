package fr.pcsoft.wdjava.ui.svg;

/** A plain colour. */
public final class Colors extends Paint {
    /** The colour, as 0xRRGGBB. */
    final int rgb;

    private Colors(int rgb) {
        this.rgb = rgb;
    }

    public static Colors fromRgb(int rgb) {
        return new Colors(rgb);
    }
}
