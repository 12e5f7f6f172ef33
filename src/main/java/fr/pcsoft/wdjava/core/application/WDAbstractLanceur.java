/*
 * Activity that starts a project. onCreate stores the application context, loads the enclosing
 * generated project class, and builds the splash screen from WDSplashScreenGen by reflection. It
 * then queues init(), run() and finish() on the main looper. When no splash class can be loaded,
 * the activity logs this and carries on.
 */
package fr.pcsoft.wdjava.core.application;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.ui.UIElement;

/**
 * The launcher activity, nested in the generated project class: it shows the project's splash
 * screen (its WDSplashScreenGen), then runs init() and run(), which opens the first window, and
 * ends.
 */
public abstract class WDAbstractLanceur extends Activity {

	public abstract void init();

	public abstract void run();

	@Override
	protected void onCreate(Bundle etat) {
		super.onCreate(etat);
		// Stored first, so that WDAppManager.getContext() answers for everything that runs after
		// it.
		WDAppManager.setContext(this);
		// requestWindowFeature must come before any content view is set, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		try {
			Class<?> projet = getClass().getEnclosingClass();
			// Forcing the enclosing class to initialise runs its static initialisers;
			// WDProjet.getInstance() below relies on the project having been created by then.
			Class.forName(projet.getName(), true, projet.getClassLoader());
			String nom = WDProjet.getInstance().getPackageRacine() + ".wdgen.WDSplashScreenGen";
			// The splash class name comes from the project's root package; any reflection failure
			// only skips the splash.
			afficher((IWDSplashScreen) Class.forName(nom).getDeclaredConstructor().newInstance());
		} catch (ReflectiveOperationException e) {
			DebugLog.log("No splash screen", e);
		}
		// Posting defers init() and run() until onCreate has returned, instead of running them
		// inside it.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				init();
				WDAbstractLanceur.this.run();
				// The launcher finishes after run() has started the first window's activity, so
				// Back does not return to it.
				finish();
			}
		});
	}

	private void afficher(IWDSplashScreen splash) {
		LinearLayout ecran = new LinearLayout(this);
		ecran.setOrientation(LinearLayout.VERTICAL);
		ecran.setGravity(Gravity.CENTER);
		// Background priority is image resource, then gradient, then plain colour; colours go
		// through UIElement.couleurAndroid because the splash gives them as 0xBBGGRR.
		if (splash.getIdImageFond() != 0) {
			ecran.setBackgroundResource(splash.getIdImageFond());
		} else if (splash.getFondDegrade() != null) {
			ecran.setBackground(splash.getFondDegrade().creerDrawable());
		} else {
			ecran.setBackgroundColor(UIElement.couleurAndroid(splash.getCouleurFond()));
		}
		if (splash.getIdLogo() != 0) {
			ImageView logo = new ImageView(this);
			logo.setImageResource(splash.getIdLogo());
			ecran.addView(logo);
		}
		texte(ecran, splash.getIdNomApplication(), splash.getCouleurLibelle());
		texte(ecran, splash.getIdInfoVersion(), splash.getCouleurLibelle());
		if (splash.isAvecAnimationChargement()) {
			ecran.addView(new ProgressBar(this));
		}
		texte(ecran, splash.getIdMessageChargement(), splash.getCouleurLibelle());
		setContentView(ecran);
	}

	private void texte(LinearLayout ecran, int id, int couleur) {
		// A label is added only for a non-zero string resource id.
		if (id != 0) {
			TextView texte = new TextView(this);
			texte.setText(id);
			texte.setGravity(Gravity.CENTER);
			texte.setTextColor(UIElement.couleurAndroid(couleur));
			ecran.addView(texte);
		}
	}
}
