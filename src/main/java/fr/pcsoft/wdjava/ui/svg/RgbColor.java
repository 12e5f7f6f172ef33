package fr.pcsoft.wdjava.ui.svg;

/** A plain colour. */
public final class RgbColor extends Paint {
    /** The colour, as 0xRRGGBB. */
    final int rgb;

    private RgbColor(int rgb) {
        this.rgb = rgb;
    }

    public static RgbColor fromRgb(int rgb) {
        return new RgbColor(rgb);
    }
}
