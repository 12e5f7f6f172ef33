/*
 * Opens the alarm window through StartApp and checks how it looks and behaves: control colours
 * read from the view backgrounds, a clean open with no errors logged, snapshot transitions counted
 * through the window manager, Tab navigation and focus requests that arrive while the window is
 * still opening. The helpers fenetres and fond read the state the assertions compare: the number
 * of views the shadow window manager holds for the activity, and the fill colour of a background's
 * topmost layer.
 */
package com.rallevo.androidalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.ShadowLog;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.exceptions.FocusError;
import fr.pcsoft.wdjava.ui.UIElement;
import fr.pcsoft.wdjava.ui.activite.ActivityWrapper;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.transition.TransitionUtils;

/** The window's styles, theme, transition, focus navigation and focus errors, as the launcher opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h533dp-hdpi")
public class FenetreStyleTest {

	@Test
	public void controlsDrawTheirFramesAndCaptionColoursAndThePressedStyle() throws Exception {
		// Each test opens the window itself; the focus and window state it checks belong to that
		// opening.
		StartApp.demarrer();
		View activer = StartApp.champ("BTN_Activate").getVue();
		// Colours are ARGB ints compared with the fill of the frame layer that fond finds.
		assertEquals(0xFF00C000, fond(activer));
		assertEquals(0xFFEEE9E8, fond(StartApp.champ("BTN_ResetAlarm").getVue()));
		assertEquals(0xFF000000, ((TextView) activer).getCurrentTextColor());
		assertEquals(0xFFFF0000, ((TextView) StartApp.champ("STC_Header").getVue()).getCurrentTextColor());
		// Sets the pressed state directly, without a click, so the state-list caption colour for
		// pressed can be read from the view.
		activer.setPressed(true);
		assertEquals(0xFFFFFFFF, ((TextView) activer).getCurrentTextColor());
		// the template's colours, which the project does not hold, show as a placeholder
		assertEquals(UIElement.COULEUR_GABARIT, fond(StartApp.champ("STC_Settings").getVue()));
	}

	@Test
	public void openingRunsThemeAndTransitionAndTransitionsWorkThroughTheActivity() throws Exception {
		// Clearing the log first means only messages from this opening are checked.
		ShadowLog.clear();
		Activity activite = StartApp.demarrer();
		WDFenetre fenetre = WDProjet.getInstance().getFenetreCourante();
		for (ShadowLog.LogItem ligne : ShadowLog.getLogs()) {
			// Any log entry at ERROR level or above during theme and transition setup fails the
			// test, with the message as the reason.
			assertTrue(ligne.msg, ligne.type < Log.ERROR);
		}
		// a snapshot of the control lies over the window until its transition ends
		int fenetres = fenetres(activite);
		// The snapshot is a separate view added to the activity's window manager, which is why the
		// count goes up by one.
		TransitionUtils.captureSnapshot(StartApp.champ("BTN_Activate"), -1, -1, -1, -1);
		assertEquals(fenetres + 1, fenetres(activite));
		// Once the transition has run, the snapshot view has been removed and the count is back to
		// where it started.
		TransitionUtils.showSnapshotTransition(1, 20);
		assertEquals(fenetres, fenetres(activite));
		// opened from the launcher, not from a zone: no default transition waits for the window's end
		assertEquals(0, fenetre.getEcouteursActivite().size());
		// Applying the transition to the activity registers one activity listener on the window.
		TransitionUtils.applyTransition(new ActivityWrapper(activite, fenetre), TransitionUtils.TRANSITION_MODE_FLAG);
		assertEquals(1, fenetre.getEcouteursActivite().size());
		activite.finish();
		// Finishing the activity removes that listener again, so none is left attached to a closed
		// window.
		assertEquals(0, fenetre.getEcouteursActivite().size());
	}

	@Test
	public void tabMovesTheFocusAlongTheTabOrder() throws Exception {
		Activity activite = StartApp.demarrer();
		View reset = StartApp.champ("BTN_ResetAlarm").getVue(), activer = StartApp.champ("BTN_Activate").getVue();
		// Starts from a known focus, so the Tab steps that follow have a fixed starting point.
		StartApp.champ("BTN_ResetAlarm").prendreFocus();
		assertTrue(reset.isFocused());
		// A plain Tab key-down moves the focus forward in the tab order, from ResetAlarm to
		// Activate.
		activite.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_TAB));
		assertTrue(activer.isFocused());
		// This constructor takes downTime, eventTime, action, key code, repeat and metaState;
		// META_SHIFT_ON turns Tab into a move back.
		activite.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_TAB, 0, KeyEvent.META_SHIFT_ON));
		assertTrue(reset.isFocused());
	}

	@Test
	public void focusErrorsTakeTheFocusNowOrAfterTheWindowOpens() throws Exception {
		StartApp.demarrer();
		WDFenetre fenetre = WDProjet.getInstance().getFenetreCourante();
		WDChamp reset = StartApp.champ("BTN_ResetAlarm"), activer = StartApp.champ("BTN_Activate");
		// No call context is open here, so the request gives the focus at once.
		new FocusError(reset).requestFocus();
		assertTrue(reset.getVue().isFocused());
		// while its window opens, a control takes the focus only afterwards
		WDAppelContexte.getContexte().debutAppel(fenetre, WDAppelContexte.ETAT_OUVERTURE);
		new FocusError(activer).requestFocus();
		// Closing the context does not yet give the focus; the put-off request is still waiting on
		// the main looper.
		WDAppelContexte.getContexte().finAppel();
		assertFalse(activer.getVue().isFocused());
		// idle() runs everything pending on the main looper, and that is where the put-off focus
		// request takes effect.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activer.getVue().isFocused());
	}

	/**
	 * Counts the root views the shadow window manager has added for this activity, which is how an
	 * added snapshot shows up.
	 */
	private static int fenetres(Activity activite) {
		return ((ShadowWindowManagerImpl) Shadow.extract(activite.getWindowManager())).getViews().size();
	}

	/** The colour that the view's background shows in its state, its frame's over its image. */
	private static int fond(View vue) {
		// getCurrent() picks the drawable that matches the view's current state, such as pressed,
		// out of a state list.
		Drawable dessin = vue.getBackground().getCurrent();
		while (dessin instanceof LayerDrawable) {
			LayerDrawable couches = (LayerDrawable) dessin;
			// The last layer is drawn on top, so following it down through nested layers ends at
			// the frame.
			dessin = couches.getDrawable(couches.getNumberOfLayers() - 1).getCurrent();
		}
		// Assumes the frame is a GradientDrawable; any other drawable throws ClassCastException,
		// and getDefaultColor reads its colour list's default.
		return ((GradientDrawable) dessin).getColor().getDefaultColor();
	}
}
