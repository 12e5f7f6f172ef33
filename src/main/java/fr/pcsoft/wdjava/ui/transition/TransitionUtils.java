/*
 * Drives the opening and closing animations of windows and the snapshot transitions over a screen
 * area. applyTransition maps a mode to an opening animation pair and applies it to the activity.
 * It also registers a TransitionFinishListener that applies the closing pair when the activity
 * finishes. resolveAnimationId turns a numeric code into an animation resource id, looked up by
 * name in the application's root package. captureSnapshot and showSnapshotTransition form a
 * two-step sequence around the static activeSnapshot. The first creates a SnapshotSwitcher over an
 * area, and the second animates it and clears the field. Each step raises an error when the field
 * is in the wrong state.
 */
package fr.pcsoft.wdjava.ui.transition;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.WDResMessages;
import fr.pcsoft.wdjava.ui.activite.ActivityProvider;
import fr.pcsoft.wdjava.ui.activite.ActivityWrapper;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.zml.ZoneMultiLignes;
import fr.pcsoft.wdjava.ui.champs.zr.WDZoneRepetee;
import fr.pcsoft.wdjava.ui.WDElementContainer;

public class TransitionUtils {
    public static final int TRANSITION_MODE_OPEN = 0x00020000;
    /**
     * Numerically TRANSITION_MODE_FLAG | TRANSITION_MODE_OPEN (0x10000 | 0x20000), but
     * applyTransition compares modes exactly, not bit by bit.
     */
    public static final int TRANSITION_MODE_BOTH = 0x00030000;

    private static final String[] ENCODED_STRINGS = {
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars(""))};

    /**
     * CODE_NONE and codes 10 to 14 have no case in resolveAnimationId. They reach its default
     * branch, which logs, and the lookup then uses the suffix alone.
     */
    public static final int CODE_NONE = 0;
    private static final int ANIM_FADE = 1;
    private static final int ANIM_DEFAULT_CLOSING = 2;
    private static final int ANIM_DEFAULT_OPENING = 3;
    private static final int ANIM_EXTRA_4 = 4;
    private static final int ANIM_EXTRA_5 = 5;
    private static final int ANIM_EXTRA_6 = 6;
    private static final int ANIM_EXTRA_7 = 7;
    private static final int ANIM_OPEN_MODE_OPENING = 8;
    private static final int ANIM_EXTRA_9 = 9;
    private static final int ANIM_UNSUPPORTED_10 = 10;
    private static final int ANIM_UNSUPPORTED_11 = 11;
    private static final int ANIM_UNSUPPORTED_12 = 12;
    private static final int ANIM_UNSUPPORTED_13 = 13;
    private static final int ANIM_UNSUPPORTED_14 = 14;
    private static final int ANIM_OPEN_MODE_CLOSING = 15;
    private static final int ANIM_BOTH_MODE = 16;

    public static final int TRANSITION_MODE_FLAG = 0x00010000;

    /**
     * Non-null from a captureSnapshot call until the matching showSnapshotTransition.
     */
    private static SnapshotSwitcher activeSnapshot = null;

    /**
     * Code 1 maps straight to the platform's fade in and fade out. Every other known code picks a
     * base name. An in or out suffix is appended, and the full name is looked up as a resource of
     * one fixed type in the root package. getIdentifier returns 0 when nothing matches, which
     * callers treat as no animation.
     */
    static final int resolveAnimationId(Resources resources, int transitionCode,
                                        boolean isInAnim) {
        String name = "";
        switch (transitionCode) {
            case ANIM_FADE:
                return isInAnim ? android.R.anim.fade_in
                        : android.R.anim.fade_out;

            case ANIM_DEFAULT_CLOSING:
                name = ENCODED_STRINGS[2];
                break;
            case ANIM_DEFAULT_OPENING:
                name = ENCODED_STRINGS[4];
                break;
            case ANIM_EXTRA_4:
                name = ENCODED_STRINGS[8];
                break;
            case ANIM_EXTRA_5:
                name = ENCODED_STRINGS[5];
                break;
            case ANIM_EXTRA_6:
                name = ENCODED_STRINGS[3];
                break;
            case ANIM_EXTRA_7:
                name = ENCODED_STRINGS[10];
                break;
            case ANIM_OPEN_MODE_OPENING:
                name = ENCODED_STRINGS[14];
                break;
            case ANIM_EXTRA_9:
                name = ENCODED_STRINGS[7];
                break;
            case ANIM_OPEN_MODE_CLOSING:
                name = ENCODED_STRINGS[12];
                break;
            case ANIM_BOTH_MODE:
                name = ENCODED_STRINGS[9];
                break;
            default:
                DebugLog.log(ENCODED_STRINGS[0]);
                break;
        }
        // One code names two resources that differ only by this suffix, so callers resolve each
        // code twice, once with isInAnim true and once with false.
        name += isInAnim ? ENCODED_STRINGS[13] : ENCODED_STRINGS[6];

        return resources.getIdentifier(name, ENCODED_STRINGS[11], WDProjet.getInstance().getPackageRacine());
    }

    public static final void showSnapshotTransition(int transitionCode, int duration) {
        if (activeSnapshot == null) {
            WDErreurManager.raiseError(new String[]{WDResMessages.getMessageFormatted(ENCODED_STRINGS[15])});
        }
        try {
            // duration is multiplied by 10 and clamped at 0 before use as milliseconds. Example:
            // 50 becomes 500, and -3 becomes 0.
            activeSnapshot.startAnimation(transitionCode, Math.max(0, duration * 10), true);
        } finally {
            // The overlay is closed here only if it is still attached to a window. activeSnapshot
            // is cleared even when starting the animation throws, so a new capture can follow.
            if (activeSnapshot.getParent() != null) {
                activeSnapshot.finishTransition();
            }
            activeSnapshot = null;
        }
    }

    public static final void applyTransition(ActivityWrapper wrapper, int mode) {
        int enterAnim;
        int listenerCode;
        boolean skipTransition = true;
        switch (mode) {
            default:
                DebugLog.log(ENCODED_STRINGS[0]);
                // unknown modes get the default transition
            case 0:
                // the default transition only applies in a maximised window, from a field
                // that is or lies in a repeating zone or a multiline zone
                if (wrapper.getFenetre() != null && wrapper.getFenetre().isMaximisee()) {
                    WDAppelContexte contexte = WDAppelContexte.getContexte();
                    WDElementContainer container = contexte.getCurrentElement();
                    if (container != null) {
                        WDChamp champCourant = container
                                .checkType(WDChamp.class);
                        if (champCourant != null) {
                            // Becomes false when the current field is a repeating or multiline
                            // zone or lies inside one. With no current element, no field, or a
                            // window that is not maximised, it stays true. The method then returns
                            // before any animation or listener is set.
                            skipTransition = champCourant.checkType(WDZoneRepetee.class) == null
                                    && champCourant.checkType(ZoneMultiLignes.class) == null
                                    && champCourant
                                    .getChampParent(WDZoneRepetee.class) == null
                                    && champCourant
                                    .getChampParent(ZoneMultiLignes.class) == null;
                        }
                    }
                }
                if (skipTransition) {
                    return;
                }
                listenerCode = ANIM_DEFAULT_CLOSING;
                enterAnim = ANIM_DEFAULT_OPENING;
                break;
            // Gives the same pair as mode 0 without the window and field checks.
            case TRANSITION_MODE_FLAG:
                listenerCode = ANIM_DEFAULT_CLOSING;
                enterAnim = ANIM_DEFAULT_OPENING;
                break;
            case TRANSITION_MODE_OPEN:
                enterAnim = ANIM_OPEN_MODE_OPENING;
                listenerCode = ANIM_OPEN_MODE_CLOSING;
                break;
            // The same code serves both the opening and the closing animations.
            case TRANSITION_MODE_BOTH:
                listenerCode = ANIM_BOTH_MODE;
                enterAnim = ANIM_BOTH_MODE;
                break;
        }

        Resources resources = wrapper.getActivity().getResources();
        // The opening uses both the in and out animations of enterAnim right away. listenerCode is
        // resolved only when the activity finishes. Example: TRANSITION_MODE_OPEN opens with code
        // 8 and closes with code 15.
        int enterAnimID = TransitionUtils.resolveAnimationId(resources, enterAnim, true);
        int exitAnimID = TransitionUtils.resolveAnimationId(resources, enterAnim, false);
        if (enterAnimID > 0 && exitAnimID > 0) {
            wrapper.getActivity().overridePendingTransition(enterAnimID, exitAnimID);
        }

        // the closing animation is applied when the activity finishes
        wrapper.getFenetre().ajouterEcouteurActivite(new TransitionFinishListener(
                listenerCode, wrapper));
    }

    /**
     * With all four values -1 the field's main view is captured whole. Otherwise the area is
     * clamped to the window's container view. Example: a 240x400 container with x -5, y 20,
     * largeur 300 and hauteur 300 gives left 0 and top 20. Then right = 0 + 300 is clamped to 240,
     * and bottom is 20 + 300 = 320. largeur and hauteur are added to the clamped left and top, not
     * to x and y.
     */
    public static final void captureSnapshot(WDChamp champCapture, int x, int y,
                                             int largeur, int hauteur) {
        if (activeSnapshot != null) {
            WDErreurManager.raiseError(new String[]{WDResMessages.getMessageFormatted(ENCODED_STRINGS[1])});
        }

        Rect bounds = new Rect();
        View visibleView = null;

        // all -1: the whole field is captured
        if (x == -1 && y == -1 && largeur == -1 && hauteur == -1) {
            visibleView = champCapture.getCompPrincipal();
            bounds.right = visibleView.getWidth();
            bounds.bottom = visibleView.getHeight();
        } else {
            WDFenetre fenetreContexte = champCapture
                    .checkType(WDFenetre.class);
            // A field that is not itself a window is measured against the window that holds it.
            if (fenetreContexte == null) {
                fenetreContexte = champCapture.getFenetreMere();
            }
            visibleView = fenetreContexte.getCompConteneur();
            int visibleWidth = visibleView.getWidth();
            int visibleHeight = visibleView.getHeight();

            bounds.left = Math.min(Math.max(0, x), visibleWidth);
            bounds.top = Math.min(Math.max(0, y), visibleHeight);
            bounds.right = (bounds.left + largeur);

            bounds.right = Math.min(Math.max(0, bounds.right), visibleWidth);
            bounds.bottom = (bounds.top + hauteur);
            bounds.bottom = Math.min(Math.max(0, bounds.bottom), visibleHeight);
        }

        int[] viewPosition = new int[2];
        // Shifts the area into window coordinates, which the decor view's drawing cache and the
        // overlay's window position both use.
        visibleView.getLocationInWindow(viewPosition);
        bounds.left += viewPosition[0];
        bounds.top += viewPosition[1];
        bounds.right += viewPosition[0];
        bounds.bottom += viewPosition[1];

        Activity activite = ActivityProvider.getCurrentActivity();
        // The overlay is captured, shown and added to the window here, and it waits for
        // showSnapshotTransition to animate it.
        activeSnapshot = new SnapshotSwitcher(activite, bounds);
    }

    /**
     * Same scheme as in the other helpers, with this class's own five cycling masks; it modifies
     * the array in place and interns the result.
     */
    private static String decode(char[] chars) {
        int size = chars.length;
        for (int index = 0; index < size; index++) {
            int mask;
            switch (index % 5) {
                case 0:
                    mask = 0x00000053;
                    break;
                case 1:
                    mask = 0x00000022;
                    break;
                case 2:
                    mask = 0x0000001E;
                    break;
                case 3:
                    mask = 0x00000050;
                    break;
                default:
                    mask = 0x00000029;
                    break;
            }
            chars[index] ^= mask;
        }
        return new String(chars).intern();
    }

    private static char[] toChars(String s) {
        char[] t = s.toCharArray();
        // A one-character input is first XORed with the fifth-position mask. Longer inputs are
        // returned unchanged.
        if (t.length == 1) {
            t[0] = (char) (t[0] ^ 0x00000029);
        }
        return t;
    }
}
