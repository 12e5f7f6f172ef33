package fr.pcsoft.wdjava.ui.svg;

import android.graphics.Color;

/** A colour given by its name, among the names Android's Color knows. */
public final class SystemColor {
    private final int color;

    private SystemColor(int color) {
        this.color = color;
    }

    /** @return the colour as 0xRRGGBB */
    public int getColor() {
        return color;
    }

    /** @return the colour of that name, or null */
    public static SystemColor getSystemColorByName(String name) {
        try {
            return new SystemColor(Color.parseColor(name) & 0xFFFFFF);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
