/*
 * Supplies fixed splash-screen settings to the framework through IWDSplashScreen: resource ids for
 * the title, version text, logo and loading message, a loading-animation flag, colors and a
 * background gradient, each returned as a constant.
 */
package com.rallevo.androidalarm.wdgen;

import com.rallevo.androidalarm.R;

import fr.pcsoft.wdjava.core.application.IWDSplashScreen;
import fr.pcsoft.wdjava.ui.style.degrade.IWDDegrade;
import fr.pcsoft.wdjava.ui.style.degrade.WDDegradeFactory;

public class WDSplashScreenGen implements IWDSplashScreen {
    @Override
    public int getIdImageFond() {
        return 0;
    }

    @Override
    public int getIdNomApplication() {
        return R.string.splashscreen_title;
    }

    @Override
    public int getIdInfoVersion() {
        return R.string.splashscreen_version;
    }

    @Override
    public int getIdLogo() {
        return R.drawable.alarm_1;
    }

    @Override
    public boolean isAvecAnimationChargement() {
        return true;
    }

    @Override
    public int getIdMessageChargement() {
        return R.string.splashscreen_message;
    }

    @Override
    public int getCouleurLibelle() {
        return 6645093;
    }

    @Override
    public int getCouleurFond() {
        return 0;
    }

    @Override
    public IWDDegrade getFondDegrade() {
        // The first and last colors passed are the same value, so the gradient begins and ends on
        // one color.
        return WDDegradeFactory.creerDegrade_GEN(new int[]{11842740, 16777215, 11842740}, 90, new int[]{50});
    }
}
