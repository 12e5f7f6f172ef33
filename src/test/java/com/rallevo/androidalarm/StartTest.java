/*
 * Opens the app from its launcher and checks what the first window shows: its name, how many
 * controls it has, the captions of its text controls, the slider's starting value, that both
 * images load with the cross stacked above the alarm image, and the pixel position of one button.
 */
package com.rallevo.androidalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h533dp-hdpi")
public class StartTest {

	@Test
	public void launcherOpensTheWindowWithItsControls() throws Exception {
		StartApp.demarrer();
		WDFenetre fenetre = WDProjet.getInstance().getFenetreCourante();
		assertEquals("WIN_AndroidAlarm", fenetre.getNom());
		// The exact count means a control added to or removed from the window fails this test.
		assertEquals(11, fenetre.getChamps().size());
		assertEquals("Android Alarm", texte(StartApp.champ("STC_Header").getVue()));
		assertEquals("Currently De-Activated", texte(StartApp.champ("STC_CurrentStatus").getVue()));
		assertEquals("On / Off", texte(StartApp.champ("BTN_Activate").getVue()));
		assertEquals("ResetAlarm", texte(StartApp.champ("BTN_ResetAlarm").getVue()));
		assertEquals("Sensitivity", texte(StartApp.champ("STC_Sensitivity").getVue()));
		// 8 is also the slider value that gives the 2.2 threshold used in AlarmTest.
		assertEquals(8, StartApp.champ("SLD_Threshold").getInt());
		// the images' paths differ in case from the declared ones; the cross lies over the alarm
		View alarme = StartApp.champ("IMG_Alarm").getVue(), croix = StartApp.champ("IMG_Cross").getVue();
		// A non-null drawable shows each image file was found even though its path's case differs.
		assertNotNull(((ImageView) alarme).getDrawable());
		assertNotNull(((ImageView) croix).getDrawable());
		ViewGroup ecran = (ViewGroup) alarme.getParent();
		// A child with a higher index is drawn later, so the cross is drawn over the alarm image.
		assertTrue(ecran.indexOfChild(croix) > ecran.indexOfChild(alarme));
		assertEquals(View.VISIBLE, croix.getVisibility());
		// design (196, 96) 102 x 57 at 1.5 px a unit
		View bouton = StartApp.champ("BTN_Activate").getVue();
		// The hdpi qualifier gives a density of 1.5, so 196 × 1.5 = 294 px from the left and 102 ×
		// 1.5 = 153 px wide.
		assertEquals(294, bouton.getLeft());
		assertEquals(153, bouton.getWidth());
	}

	private static String texte(View vue) {
		return ((TextView) vue).getText().toString();
	}
}
