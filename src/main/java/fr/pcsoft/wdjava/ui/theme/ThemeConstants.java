/*
 * Exposes the platform's built-in Holo theme resource ids, light and dark, each in a full-screen
 * and a dialog form, as constants for theme selection.
 */
package fr.pcsoft.wdjava.ui.theme;

public class ThemeConstants {
    public static final int THEME_HOLO_LIGHT_DIALOG = android.R.style.Theme_Holo_Light_Dialog;
    public static final int THEME_HOLO_DIALOG = android.R.style.Theme_Holo_Dialog;
    public static final int THEME_HOLO = android.R.style.Theme_Holo;
    public static final int THEME_HOLO_LIGHT = android.R.style.Theme_Holo_Light;
}
