package com.rallevo.androidalarm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import java.io.FileOutputStream;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * Starts the app as a phone does, from the manifest's launcher activity, lets the splash hand on to
 * the first window, prints the window's controls and saves the screen to target/WIN_AndroidAlarm.png.
 * Run: mvn -B test -Dtest=StartApp (its name keeps it out of the plain test run).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w320dp-h533dp-hdpi")
public class StartApp {

	/** Starts the launcher, then the activity it starts; returns that one. */
	public static Activity demarrer() throws Exception {
		return lancer().get();
	}

	/** Starts the launcher, then the activity it starts; returns that one's controller. */
	static ActivityController<? extends Activity> lancer() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent lanceur = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity splash = Robolectric.buildActivity(Class.forName(lanceur.getComponent().getClassName()).asSubclass(Activity.class), lanceur).setup().get();
		Intent suivante = Shadows.shadowOf(splash).getNextStartedActivity();
		return Robolectric.buildActivity(Class.forName(suivante.getComponent().getClassName()).asSubclass(Activity.class), suivante).setup();
	}

	/** The control of that name in the open window. */
	public static WDChamp champ(String nom) {
		for (WDChamp champ : WDProjet.getInstance().getFenetreCourante().getChamps()) {
			if (champ.getNom().equals(nom)) {
				return champ;
			}
		}
		throw new AssertionError(nom);
	}

	@Test
	public void start() throws Exception {
		Activity activite = demarrer();
		WDFenetre fenetre = WDProjet.getInstance().getFenetreCourante();
		float dp = activite.getResources().getDisplayMetrics().density;
		System.out.println("Open window: " + fenetre.getNom() + " (" + activite.getClass().getName() + "), positions in dp");
		for (WDChamp champ : fenetre.getChamps()) {
			Class<?> type = champ.getClass();
			while (!type.getName().startsWith("fr.pcsoft")) {
				type = type.getSuperclass();
			}
			View vue = champ.getVue();
			System.out.printf("%-18s %-20s %-6s x=%-4d y=%-4d %dx%d  \"%s\"%n", champ.getNom(), type.getSimpleName(),
					champ.isVisible() ? "shown" : "hidden", Math.round(vue.getLeft() / dp), Math.round(vue.getTop() / dp),
					Math.round(vue.getWidth() / dp), Math.round(vue.getHeight() / dp), champ.getString().replace("\r\n", "\\n"));
		}
		View ecran = activite.getWindow().getDecorView();
		Bitmap image = Bitmap.createBitmap(ecran.getWidth(), ecran.getHeight(), Bitmap.Config.ARGB_8888);
		ecran.draw(new Canvas(image));
		try (FileOutputStream png = new FileOutputStream("target/WIN_AndroidAlarm.png")) {
			image.compress(Bitmap.CompressFormat.PNG, 100, png);
		}
		System.out.println("Screen: target/WIN_AndroidAlarm.png (" + image.getWidth() + "x" + image.getHeight() + " px)");
	}
}
