/*
 * Registers this app with the framework: one static project instance is built when the class
 * loads, its constructor registers the single window, and the static block then sets language and
 * procedure-collection settings on it. WDLanceur drives startup, with init calling
 * GWDPAndroidAlarm_InitProjet with null info and run launching that window by name. The overrides
 * hand fixed app data (version, package, resource ids, screen metrics) to the framework, and
 * declarerRessources maps asset names to resource ids.
 */
package com.rallevo.androidalarm.wdgen;

import com.rallevo.androidalarm.R;

import fr.pcsoft.wdjava.core.application.EWDInfoPlateforme;
import fr.pcsoft.wdjava.core.application.WDAbstractLanceur;
import fr.pcsoft.wdjava.core.application.WDProjet;

public class GWDPAndroidAlarm extends WDProjet {
    /**
     * Static initializers run in textual order, so this instance exists before the static block
     * below configures it.
     */
    public static GWDPAndroidAlarm ms_Project = new GWDPAndroidAlarm();
    /**
     * Instance field initializers run before the constructor body, so the window passed to
     * ajouterFenetre is already built.
     */
    public GWDFWIN_AndroidAlarm mWD_WIN_AndroidAlarm = new GWDFWIN_AndroidAlarm();

    static {
        ms_Project.setLangueProjet(new int[]{2}, new int[]{0}, 2);
        ms_Project.setNomCollectionProcedure(new String[0]);
    }

    public GWDPAndroidAlarm() {
        // The name registered here must match the one WDLanceur.run passes to lancerProjet.
        ajouterFenetre("WIN_AndroidAlarm", this.mWD_WIN_AndroidAlarm);
    }

    public GWDFWIN_AndroidAlarm getWIN_AndroidAlarm() {
        this.mWD_WIN_AndroidAlarm.verifierOuverte();
        return this.mWD_WIN_AndroidAlarm;
    }

    @Override
    public String getVersionApplication() {
        return "1.1.12.0";
    }

    @Override
    public String getNomAPK() {
        return "Android Alarm";
    }

    @Override
    public int getIdNomApplication() {
        return R.string.app_name;
    }

    @Override
    public boolean isModeAnsi() {
        return false;
    }

    @Override
    public boolean isAffectationTableauParCopie() {
        return true;
    }

    @Override
    public String getPackageRacine() {
        return "com.rallevo.androidalarm";
    }

    @Override
    public int getIdIconeApplication() {
        return R.drawable.alarmlogosmall_0;
    }

    @Override
    public String getIdentifiantAdMob() {
        return "";
    }

    @Override
    public int getInfoPlateforme(EWDInfoPlateforme wDInfoPlateforme) {
        // Java matches every case wherever default sits, so the cases listed after default are
        // still reached and only keys not listed return 0.
        switch (wDInfoPlateforme) {
            case DPI_ECRAN:
                return 240;
            case LARGEUR_ECRAN:
                return 320;
            case HAUTEUR_ECRAN:
                return 533;
            default:
                return 0;
            case HAUTEUR_BARRE_SYSTEME:
            case HAUTEUR_BARRE_TITRE:
                return 25;
            case HAUTEUR_BARRE_BAS:
                return 0;
            case HAUTEUR_ACTION_BAR:
                return 48;
        }
    }

    @Override
    protected void declarerRessources() {
        ajouterFichierAssocie("C:\\EPOINT\\WINDEV\\ANDROIDALARM\\ALARMOFF.JPG", R.drawable.alarmoff_7, "");
        ajouterFichierAssocie("C:\\EPOINT\\WINDEV\\ANDROIDALARM\\ALARM.JPG", R.drawable.alarm_6, "");
        ajouterFichierAssocie("C:\\EPOINT\\WINDEV\\ANDROIDALARM\\ACTIVPHONE 7_SLD_CURSOR.PNG", R.drawable.activphone_7_sld_cursor_5, "");
        ajouterFichierAssocie("C:\\EPOINT\\WINDEV\\ANDROIDALARM\\ACTIVPHONE 7_SLD_BCKGRD.PNG", R.drawable.activphone_7_sld_bckgrd_4, "");
        ajouterFichierAssocie("C:\\EPOINT\\WINDEV\\ANDROIDALARM\\ACTIVPHONE 7_BTN_MENU.PNG?E5_3NP_10_10_12_12", R.drawable.activphone_7_btn_menu_3_np3_10_10_12_12_selector, "");
        ajouterFichierAssocie("Alarm_Beep_03.ogg", R.raw.alarm_beep_03_2, "");
    }

    public static class WDLanceur extends WDAbstractLanceur {
        @Override
        public void init() {
            GWDPAndroidAlarm.GWDPAndroidAlarm_InitProjet(null);
        }

        @Override
        public void run() {
            // Reads ms_Project at call time, so once GWDPAndroidAlarm_TermineProjet has set it to
            // null this call throws NullPointerException.
            GWDPAndroidAlarm.ms_Project.lancerProjet("WIN_AndroidAlarm");
        }
    }

    static void GWDPAndroidAlarm_InitProjet(String[] infos) {
        ms_Project.initialiserProjet("AndroidAlarm", "Android application", infos);
    }

    protected static void GWDPAndroidAlarm_TermineProjet() {
        ms_Project = null;
    }
}
