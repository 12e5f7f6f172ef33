/*
 * Picks a platform theme for an activity from the name of a window's template, and decides whether
 * a template name calls for theming at all. applyTheme matches the window's template against two
 * known names, both compared ignoring case. It chooses a dialog theme for windows that are not
 * maximised. For maximised windows without an action bar, it first looks up an app-defined style
 * by name and falls back to the built-in theme. shouldApplyTheme and isGabaritCompatible test
 * against the same name constants. All the string constants are built at class load through
 * toChars and decode.
 */
package fr.pcsoft.wdjava.ui.theme;

import android.app.Activity;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.version.AndroidVersion;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.fenetre.FenetreTemplate;

public class ThemeHelper {
    public static final String GABARIT_LIGHT = decode(toChars(""));
    public static final String GABARIT_HOLO = decode(toChars(""));
    public static final String GABARIT_PREFIX = decode(toChars(""));
    public static final String GABARIT_NAME = decode(toChars(""));
    private static final String[] ENCODED_STRINGS = {
            decode(toChars("")), decode(toChars("")), decode(toChars(""))
    };

    public static final void applyTheme(Activity activite, WDFenetre fenetre) {
        // Stays 0 unless a known template matches, and 0 later means the activity's theme is left
        // as it is.
        int theme = 0;
        // Holo themes are only applied from Honeycomb on
        if (WDProjet.getInstance().isVersionCompatible(AndroidVersion.HONEYCOMB.getNumero())) {
            String gabarit = fenetre.getNomGabarit();
            if (gabarit.equalsIgnoreCase(GABARIT_LIGHT)) {
                if (fenetre.isMaximisee()) {
                    if (!fenetre.isAvecActionBar()) {
                        // getIdentifier returns 0 when the app has no resource of that name and
                        // type, which sends control to the built-in fallback just below.
                        theme = activite.getResources().getIdentifier(ENCODED_STRINGS[1], ENCODED_STRINGS[0], activite.getPackageName());
                    }
                    // Reached either after a failed lookup or when the window has an action bar,
                    // where the lookup is skipped entirely.
                    if (theme == 0) {
                        theme = ThemeConstants.THEME_HOLO_LIGHT;
                    }
                } else {
                    // A window that is not maximised gets the dialog form of the same light theme.
                    theme = ThemeConstants.THEME_HOLO_LIGHT_DIALOG;
                }
            } else if (gabarit.equalsIgnoreCase(GABARIT_HOLO)) {
                if (fenetre.isMaximisee()) {
                    if (!fenetre.isAvecActionBar()) {
                        theme = activite.getResources().getIdentifier(ENCODED_STRINGS[2], ENCODED_STRINGS[0], activite.getPackageName());
                    }
                    if (theme == 0) {
                        theme = ThemeConstants.THEME_HOLO;
                    }
                } else {
                    theme = ThemeConstants.THEME_HOLO_DIALOG;
                }
            }
            // Any template other than the two known ones leaves theme at 0, so setTheme is not
            // called.
            if (theme > 0) {
                activite.setTheme(theme);
            }
        }
    }

    /**
     * True only for the light and Holo template names, compared ignoring case.
     */
    private static final boolean isGabaritCompatible(FenetreTemplate fenetre) {
        boolean ret = false;
        String gabarit = fenetre.getNomGabarit();
        if (gabarit.equalsIgnoreCase(GABARIT_LIGHT)
                || gabarit.equalsIgnoreCase(GABARIT_HOLO)) {
            ret = true;
        }
        return ret;
    }

    /**
     * A name without the prefix is never themed. For a prefixed name, the window's own template is
     * checked separately. If it is light or Holo, the answer depends on the Honeycomb version
     * check, which applyTheme also needs. Any other template gives true.
     */
    public static final boolean shouldApplyTheme(String sNomGabarit,
                                                 FenetreTemplate fenetre) {
        boolean ret = false;
        if (sNomGabarit.startsWith(GABARIT_PREFIX)) {
            if (isGabaritCompatible(fenetre)) {
                ret = WDProjet.getInstance().isVersionCompatible(
                        AndroidVersion.HONEYCOMB.getNumero());
            } else {
                ret = true;
            }
        }

        return ret;
    }

    /**
     * XORs each character in place with a mask that cycles through five values by position, then
     * returns the interned result. The caller's array is modified.
     */
    private static String decode(char[] chars) {
        int size = chars.length;
        for (int index = 0; index < size; index++) {
            int mask;
            switch (index % 5) {
                case 0:
                    mask = 0x0009;
                    break;
                case 1:
                    mask = 0x0071;
                    break;
                case 2:
                    mask = 0x0014;
                    break;
                case 3:
                    mask = 0x002F;
                    break;
                default:
                    mask = 0x0043;
                    break;
            }
            chars[index] ^= mask;
        }
        return new String(chars).intern();
    }

    private static char[] toChars(String s) {
        char[] t = s.toCharArray();
        // A one-character input is first XORed with the fifth-position mask. Longer inputs pass
        // through as their plain char array.
        if (t.length == 1) {
            t[0] = (char) (t[0] ^ 0x0043);
        }
        return t;
    }
}
