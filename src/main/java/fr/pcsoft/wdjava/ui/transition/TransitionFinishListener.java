/*
 * Activity listener that, when its activity finishes, replaces the closing transition with the
 * animation pair resolved for closingCode and then unregisters itself from the window. Every other
 * lifecycle callback is empty. TransitionUtils.applyTransition registers one listener each time it
 * applies an opening transition.
 */
package fr.pcsoft.wdjava.ui.transition;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;

import fr.pcsoft.wdjava.ui.activite.ActivityListener;
import fr.pcsoft.wdjava.ui.activite.ActivityWrapper;

final class TransitionFinishListener implements ActivityListener {
    final int closingCode;
    final ActivityWrapper wrapper;

    TransitionFinishListener(int closingCode, ActivityWrapper activityWrapper) {
        this.closingCode = closingCode;
        wrapper = activityWrapper;
    }

    @Override
    public void onFinish(Activity activity) {
        try {
            Resources resources = activity.getResources();
            int enterAnimID = TransitionUtils.resolveAnimationId(resources, closingCode, true);
            int exitAnimID = TransitionUtils.resolveAnimationId(resources, closingCode, false);
            if (enterAnimID > 0 && exitAnimID > 0) {
                activity.overridePendingTransition(enterAnimID, exitAnimID);
            }
        } finally {
            // Skips removal when there is no wrapper or the wrapper no longer has a window.
            if (wrapper != null && wrapper.getFenetre() != null) {
                wrapper.getFenetre().supprimerEcouteurActivite(this);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onSelectOption(Activity activity, MenuItem item) {
    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public void onLowMemory(Activity activity) {
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
    }
}
