package fr.pcsoft.wdjava.ui.activite;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;

/**
 * Listens to the life of a window's activity: the window holds its listeners
 * (WDFenetre.ajouterEcouteurActivite) and its activity, WDActivite, tells them each step.
 */
public interface ActivityListener {

	void onCreate(Activity activity, Bundle savedInstanceState);

	void onStart(Activity activity);

	void onResume(Activity activity);

	void onPause(Activity activity);

	void onStop(Activity activity);

	void onDestroy(Activity activity);

	/** The activity was told to finish. */
	void onFinish(Activity activity);

	void onSaveInstanceState(Activity activity, Bundle outState);

	void onSelectOption(Activity activity, MenuItem item);

	void onLowMemory(Activity activity);

	void onConfigurationChanged(Activity activity, Configuration newConfig);

	void onNewIntent(Activity activity, Intent intent);
}
