/*
 * Implements a motion alarm screen. The On/Off button calls the accelerometer-change API with the
 * name "DetectAcceleration", which is the same name fWD_detectAcceleration registers for itself.
 * fWD_detectAcceleration compares each axis reading against a stored baseline and against a
 * threshold taken from the sensitivity slider. The window variables built in declarerGlobale are
 * the shared state: three calibration values start at the sentinel -99 and are filled by the first
 * reading after a start delay, later readings become deltas from them, and gbAlarmactivated
 * latches once the sound and notification fire. fWD_initialize clears that state and runs from
 * init, from the Reset button and on every On/Off click, while the status label's text serves as
 * the on/off flag.
 */
package com.rallevo.androidalarm.wdgen;

import fr.pcsoft.wdjava.api.WDAPICapteur;
import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIMath;
import fr.pcsoft.wdjava.api.WDAPIMedia;
import fr.pcsoft.wdjava.api.WDAPINotification;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDReel;
import fr.pcsoft.wdjava.notification.WDNotification;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.image.WDChampImage;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;
import fr.pcsoft.wdjava.ui.champs.potentiometre.WDPotentiometreNatif;
import fr.pcsoft.wdjava.ui.champs.pub.WDChampPub;

public class GWDFWIN_AndroidAlarm extends WDFenetre {
	/**
	 * These window-wide values are all bound to WDVarNonAllouee.ref until declarerGlobale replaces
	 * them with typed objects, so nothing may read them before that runs. The gNcalib values hold
	 * the baseline reading per axis, and -99 in gNcalib_Vertical means no baseline has been
	 * captured yet.
	 */
	public WDObjet vWD_gNcalib_Vertical = WDVarNonAllouee.ref;
	public WDObjet vWD_gNcalib_Longitudinal = WDVarNonAllouee.ref;
	public WDObjet vWD_gNcalib_Lateral = WDVarNonAllouee.ref;
	public WDObjet vWD_gNcalib_DefTotal = WDVarNonAllouee.ref;
	/**
	 * Latch set when the alarm fires; while true, fWD_detectAcceleration skips the sound and
	 * notification, and only fWD_initialize clears it.
	 */
	public WDObjet vWD_gbAlarmactivated = WDVarNonAllouee.ref;
	/**
	 * The three gr values hold the latest reading minus its baseline, one per axis, and are summed
	 * for the threshold test.
	 */
	public WDObjet vWD_grLongitudinal = WDVarNonAllouee.ref;
	public WDObjet vWD_grLateral = WDVarNonAllouee.ref;
	public WDObjet vWD_grVertical = WDVarNonAllouee.ref;
	/**
	 * Integer time set on activation; readings are ignored until the current time passes it, after
	 * which it is reset to 0 so the gate stays open.
	 */
	public WDObjet vWD_Starttime = WDVarNonAllouee.ref;
	/**
	 * Notification configured once in declarerGlobale and then removed and re-added on each alarm
	 * rather than rebuilt.
	 */
	public WDObjet vWD_notif = WDVarNonAllouee.ref;

	/**
	 * Activity wrapper whose getFenetre hands back the window held by the project object in
	 * ms_Project, so the activity and this class share one window instance.
	 */
	public static class WDActiviteFenetre extends WDActivite {
		@Override
		protected WDFenetre getFenetre() {
			return GWDPAndroidAlarm.ms_Project.mWD_WIN_AndroidAlarm;
		}
	}

	public GWDIMG_Alarm mWD_IMG_Alarm;
	/**
	 * Image shown beneath IMG_Cross; it has the same position and size (20,75 and 167x167), so it
	 * shows once IMG_Cross is hidden.
	 */
	class GWDIMG_Alarm extends WDChampImage {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFWIN_AndroidAlarm.this.getWDFenetreThis());
			super.setQuid(2652839357025159167L);
			super.setChecksum("645520790");
			super.setNom("IMG_Alarm");
			super.setType(30001);
			super.setLibelle("");
			super.setMenuContextuelSysteme();
			super.setNote("");
			super.setNavigable(false);
			super.setEtatInitial(0);
			super.setPositionInitiale(20,75);
			super.setTailleInitiale(167,167);
			super.setValeurInitiale("C:\\EPOINT\\WINDEV\\AndroidAlarm\\Alarm.jpg");
			super.setPlan(0);
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(3);
			super.setAncrageInitial(4,1000,1000,500,1000);
			super.setTransparence(1);
			super.setParamImage(6,0,true,100);
			super.setSymetrie(0);
			super.setZoneClicage(true);
			super.setPCodeMultitouch(false);
			super.setChargementEnTacheDeFond(false);
			super.setOrientationExif(false);
			super.setPresenceLibelle(false);
			super.setStyleLibelle(0x2d2d2d,creerPolice("Arial",-8.0,0),-1);
			super.setCadreExterieur(1,-1,0xc0c0c0,0x404040,4,4);
			// Each control calls super.initialiserObjet first and terminerInitialisation last,
			// with activerEcoute in between; the same order repeats in every control below.
			activerEcoute();
			super.terminerInitialisation();
		}
		public void activerEcoute() {

		}
	}
	public GWDIMG_Cross mWD_IMG_Cross;
	/**
	 * Overlay image at the same position and size as IMG_Alarm. The On/Off click hides it when the
	 * alarm is switched on and shows it when switched off.
	 */
	class GWDIMG_Cross extends WDChampImage {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFWIN_AndroidAlarm.this.getWDFenetreThis());
			super.setQuid(2652839357025421311L);
			super.setChecksum("645782934");
			super.setNom("IMG_Cross");
			super.setType(30001);
			super.setLibelle("");
			super.setMenuContextuelSysteme();
			super.setNote("");
			super.setNavigable(false);
			super.setEtatInitial(0);
			super.setPositionInitiale(20,75);
			super.setTailleInitiale(167,167);
			super.setValeurInitiale("C:\\EPOINT\\WINDEV\\AndroidAlarm\\AlarmOff.jpg");
			super.setPlan(0);
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(7);
			super.setAncrageInitial(4,1000,1000,500,1000);
			super.setTransparence(3);
			super.setParamImage(6,0,true,100);
			super.setSymetrie(0);
			super.setZoneClicage(true);
			super.setPCodeMultitouch(false);
			super.setChargementEnTacheDeFond(false);
			super.setOrientationExif(false);
			super.setPresenceLibelle(false);
			super.setStyleLibelle(0x2d2d2d,creerPolice("Arial",-8.0,0),-1);
			super.setCadreExterieur(1,-1,0xc0c0c0,0x404040,4,4);
			activerEcoute();
			super.terminerInitialisation();
		}
		public void activerEcoute() {

		}
	}
	public GWDSLD_Threshold mWD_SLD_Threshold;
	/**
	 * Sensitivity slider whose value is read directly in the threshold formula of
	 * fWD_detectAcceleration; a value of 0 is replaced by 8 on the first gated reading.
	 */
	class GWDSLD_Threshold extends WDPotentiometreNatif {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFWIN_AndroidAlarm.this.getWDFenetreThis());
			super.setQuid(2652839357025028095L);
			super.setChecksum("645391542");
			super.setNom("SLD_Threshold");
			super.setType(12);
			super.setLibelle("Senstitivity");
			super.setNote("");
			super.setNavigable(false);
			super.setEtatInitial(0);
			super.setPositionInitiale(83,386);
			super.setTailleInitiale(222,61);
			super.setPlan(0);
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(1);
			super.setAncrageInitial(5,1000,1000,500,1000);
			super.setNumTab(-1);
			super.setPresenceLibelle(false);
			super.setParamPotar(0,30,8,true);
			super.setStyleLibelle(0x2d2d2d,creerPolice("Arial",-8.0,0),-1);
			super.setCadreExterieur(1,-1,0xc0c0c0,0x404040,4,4);
			super.setPersistant(true);
			activerEcoute();
			super.terminerInitialisation();
		}
		public void activerEcoute() {

		}
	}
	public GWDBTN_ResetAlarm mWD_BTN_ResetAlarm;
	/**
	 * Button that clears the alarm latch, removes the notification and forces recalibration
	 * without changing the on/off state.
	 */
	class GWDBTN_ResetAlarm extends WDBouton {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFWIN_AndroidAlarm.this.getWDFenetreThis());
			super.setQuid(2652839357025093631L);
			super.setChecksum("645453430");
			super.setNom("BTN_ResetAlarm");
			super.setType(4);
			super.setLibelle("ResetAlarm");
			super.setMenuContextuelSysteme();
			super.setNote("");
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(196,178);
			super.setTailleInitiale(102,57);
			super.setPlan(0);
			super.setImageEtat(1);
			super.setImageFondEtat(5);
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(2);
			super.setAncrageInitial(4,1000,1000,500,1000);
			super.setNumTab(1);
			super.setLettreAppel(65535);
			super.setTypeBouton(0);
			super.setTypeActionPredefinie(0);
			super.setBoutonOnOff(false);
			super.setLibelleVAlign(1);
			super.setLibelleHAlign(1);
			super.setPresenceLibelle(true);
			super.setImage("",0,2);
			super.setStyleLibelleRepos(0x0000000,creerPolice("Arial",-8.0,0));
			super.setStyleLibelleSurvol(0x0000000,creerPolice("Arial",-8.0,0));
			super.setStyleLibelleEnfonce(0x0000000,creerPolice("Arial",-8.0,0));
			super.setStyleCadreRepos(2,0xe8e9ee,0x9292f4,0x404040,4,4);
			super.setStyleCadreSurvol(2,0xe8e9ee,0x9292f4,0x404040,4,4);
			super.setStyleCadreEnfonce(2,0xe8e9ee,0x9292f4,0x404040,4,4);
			super.setImageFond9Images(new int[]{1,4,1,2,2,2,1,4,1},12,12,10,10);
			super.setImageFond("C:\\EPOINT\\WINDEV\\AndroidAlarm\\ActivPhone 7_Btn_Menu.png?E5_3NP_10_10_12_12",1,0, 1, 1);
			activerEcoute();
			super.terminerInitialisation();
		}
		/**
		 * The click runs only because activerEcoute below enables the click listener; the default
		 * handling runs before fWD_initialize.
		 */
		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			fWD_initialize();
		}
		public void activerEcoute() {
			// Without this call the click handler would never be wired, as happens for the
			// controls whose activerEcoute is empty.
			super.activerEcouteurClic();
		}
	}
	public GWDBTN_Activate mWD_BTN_Activate;
	/**
	 * On/Off button; the current state is read from STC_CurrentStatus's text, not from a separate
	 * flag.
	 */
	class GWDBTN_Activate extends WDBouton {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFWIN_AndroidAlarm.this.getWDFenetreThis());
			super.setQuid(2652839357025224703L);
			super.setChecksum("645584502");
			super.setNom("BTN_Activate");
			super.setType(4);
			super.setLibelle("On / Off");
			super.setMenuContextuelSysteme();
			super.setNote("");
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(196,96);
			super.setTailleInitiale(102,57);
			super.setPlan(0);
			super.setImageEtat(1);
			super.setImageFondEtat(5);
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(4);
			super.setAncrageInitial(4,1000,1000,500,1000);
			super.setNumTab(2);
			super.setLettreAppel(65535);
			super.setTypeBouton(0);
			super.setTypeActionPredefinie(0);
			super.setBoutonOnOff(false);
			super.setLibelleVAlign(1);
			super.setLibelleHAlign(1);
			super.setPresenceLibelle(true);
			super.setImage("",0,2);
			super.setStyleLibelleRepos(0x0000000,creerPolice("Arial",-8.0,0));
			super.setStyleLibelleSurvol(0x0000000,creerPolice("Arial",-8.0,0));
			super.setStyleLibelleEnfonce(0xffffff,creerPolice("Arial",-8.0,0));
			super.setStyleCadreRepos(2,0xc000,0x9292f4,0x404040,4,4);
			super.setStyleCadreSurvol(2,0xc000,0x9292f4,0x404040,4,4);
			super.setStyleCadreEnfonce(2,0xc000,0x9292f4,0x404040,4,4);
			super.setImageFond9Images(new int[]{1,4,1,2,2,2,1,4,1},12,12,10,10);
			super.setImageFond("C:\\EPOINT\\WINDEV\\AndroidAlarm\\ActivPhone 7_Btn_Menu.png?E5_3NP_10_10_12_12",1,0, 1, 1);
			activerEcoute();
			super.terminerInitialisation();
		}
		/**
		 * Toggles the alarm state, driven by the status label's text.
		 */
		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			// Runs in both branches, so switching on always starts from a cleared latch and a -99
			// baseline, and switching off also removes any shown notification.
			fWD_initialize();
			// The label text must match the string set at initialisation and in the else branch
			// exactly; any other text falls to the else branch and turns the alarm off.
			if (mWD_STC_CurrentStatus.getLibelle().opEgal("Currently De-Activated")) {
				mWD_STC_CurrentStatus.setLibelle("ACTIVE");
				// Registers detection under the same procedure name that fWD_detectAcceleration
				// passes to initExecProcLocale, with the extra arguments 7 and 1.
				WDAPICapteur.capteurDetecteChangementAcceleration(new WDChaineU("DetectAcceleration"), 7, 1);
				mWD_IMG_Cross.setVisible(false);
				// Delays detection: for example, if heureVersEntier yields 1000 now, Starttime
				// becomes 1200 and readings are ignored until the integer time exceeds 1200.
				vWD_Starttime.setValeur(WDAPIDate.heureVersEntier(WDAPIDate.heureSys()).opPlus(200));
			}
			else {
				mWD_STC_CurrentStatus.setLibelle("Currently De-Activated");
				// Calls the same sensor API with an empty name in place of "DetectAcceleration"
				// and no extra arguments.
				WDAPICapteur.capteurDetecteChangementAcceleration(new WDChaineU(""));
				mWD_IMG_Cross.setVisible(true);
			}
		}
		public void activerEcoute() {
			super.activerEcouteurClic();
		}
	}
	public GWDSTC_CurrentStatus mWD_STC_CurrentStatus;
	/**
	 * Status label whose text is the alarm's on/off state, compared at each On/Off click and on
	 * window close.
	 */
	class GWDSTC_CurrentStatus extends WDLibelle {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFWIN_AndroidAlarm.this.getWDFenetreThis());
			super.setQuid(2652839357025290239L);
			super.setChecksum("645649582");
			super.setNom("STC_CurrentStatus");
			super.setType(3);
			super.setTypeSaisie(0);
			super.setMasqueSaisie(new WDChaineU("0"));
			// The initial text is the "off" string that the On/Off click tests for, so the first
			// click switches the alarm on.
			super.setLibelle("Currently De-Activated");
			super.setNote("");
			super.setEtatInitial(0);
			super.setPositionInitiale(15,30);
			super.setTailleInitiale(292,43);
			super.setPlan(0);
			super.setCadrageHorizontal(1);
			super.setCadrageVertical(0);
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(5);
			super.setAncrageInitial(4,1000,1000,500,1000);
			super.setEllipse(0);
			super.setPresenceLibelle(true);
			super.setStyleLibelle(0x2d2d2d,-1,creerPolice("Arial",-13.0,0),0x000003);
			super.setCadreExterieur(1,-1,0xc0c0c0,0x404040,4,4);
			activerEcoute();
			super.terminerInitialisation();
		}
		public void activerEcoute() {

		}
	}
	public GWDSTC_Header mWD_STC_Header;
	class GWDSTC_Header extends WDLibelle {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFWIN_AndroidAlarm.this.getWDFenetreThis());
			super.setQuid(2652839357025355775L);
			super.setChecksum("645715118");
			super.setNom("STC_Header");
			super.setType(3);
			super.setTypeSaisie(0);
			super.setMasqueSaisie(new WDChaineU("0"));
			super.setLibelle("Android Alarm");
			super.setNote("");
			super.setEtatInitial(0);
			super.setPositionInitiale(13,2);
			super.setTailleInitiale(292,43);
			super.setPlan(0);
			super.setCadrageHorizontal(1);
			super.setCadrageVertical(0);
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(6);
			super.setAncrageInitial(4,1000,1000,500,1000);
			super.setEllipse(0);
			super.setPresenceLibelle(true);
			super.setStyleLibelle(0xff,-1,creerPolice("Arial",-13.0,1),0x000003);
			super.setCadreExterieur(1,-1,0xc0c0c0,0x404040,4,4);
			activerEcoute();
			super.terminerInitialisation();
		}
		public void activerEcoute() {

		}
	}
	public GWDSTC_Sensitivity mWD_STC_Sensitivity;
	class GWDSTC_Sensitivity extends WDLibelle {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFWIN_AndroidAlarm.this.getWDFenetreThis());
			super.setQuid(2652839357025486847L);
			super.setChecksum("645846190");
			super.setNom("STC_Sensitivity");
			super.setType(3);
			super.setTypeSaisie(0);
			super.setMasqueSaisie(new WDChaineU("0"));
			super.setLibelle("Sensitivity");
			super.setNote("");
			super.setEtatInitial(0);
			super.setPositionInitiale(15,414);
			super.setTailleInitiale(73,20);
			super.setPlan(0);
			super.setCadrageHorizontal(0);
			super.setCadrageVertical(0);
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(8);
			super.setAncrageInitial(5,1000,1000,500,1000);
			super.setEllipse(0);
			super.setPresenceLibelle(true);
			super.setStyleLibelle(0x2d2d2d,-1,creerPolice("Arial",-7.0,0),0x000003);
			super.setCadreExterieur(1,-1,0xc0c0c0,0x404040,4,4);
			activerEcoute();
			super.terminerInitialisation();
		}
		public void activerEcoute() {

		}
	}
	public GWDSTC_Settings mWD_STC_Settings;
	class GWDSTC_Settings extends WDLibelle {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFWIN_AndroidAlarm.this.getWDFenetreThis());
			super.setQuid(2652839357025552383L);
			super.setChecksum("645911726");
			super.setNom("STC_Settings");
			super.setType(3);
			super.setTypeSaisie(0);
			super.setMasqueSaisie(new WDChaineU("0"));
			super.setLibelle("Settings");
			super.setNote("");
			super.setEtatInitial(0);
			super.setPositionInitiale(9,377);
			super.setTailleInitiale(302,20);
			super.setPlan(0);
			super.setCadrageHorizontal(1);
			super.setCadrageVertical(0);
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(9);
			super.setAncrageInitial(5,1000,1000,500,1000);
			super.setEllipse(0);
			super.setPresenceLibelle(true);
			super.setStyleLibelle(0xffffff,-209715200,creerPolice("Arial",-8.0,1),0x000003);
			super.setCadreExterieur(1,-209715200,0xc0c0c0,0x404040,4,4);
			activerEcoute();
			super.terminerInitialisation();
		}
		public void activerEcoute() {

		}
	}
	public GWDSTC_HelpNotes mWD_STC_HelpNotes;
	class GWDSTC_HelpNotes extends WDLibelle {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFWIN_AndroidAlarm.this.getWDFenetreThis());
			super.setQuid(2652839357025617919L);
			super.setChecksum("645977262");
			super.setNom("STC_HelpNotes");
			super.setType(3);
			super.setTypeSaisie(0);
			super.setMasqueSaisie(new WDChaineU("0"));
			// The text keeps both the doubled "the" and the double space exactly as shown in the
			// help label.
			super.setLibelle("Set the the sensitivity level, turn up the volume and turn me on. I'll do the rest.\r\nI'll  shout if I'm being moved.");
			super.setNote("");
			super.setEtatInitial(0);
			super.setPositionInitiale(19,256);
			super.setTailleInitiale(283,64);
			super.setPlan(0);
			super.setCadrageHorizontal(1);
			super.setCadrageVertical(0);
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(10);
			super.setAncrageInitial(4,1000,1000,500,1000);
			super.setEllipse(0);
			super.setPresenceLibelle(true);
			super.setStyleLibelle(0x2d2d2d,-1,creerPolice("Arial",-8.0,0),0x000003);
			super.setCadreExterieur(1,-1,0xc0c0c0,0x404040,4,4);
			activerEcoute();
			super.terminerInitialisation();
		}
		public void activerEcoute() {

		}
	}
	public GWDADV_NoName1 mWD_ADV_NoName1;
	/**
	 * Banner control whose reported size matches its initial 320x50 size.
	 */
	class GWDADV_NoName1 extends WDChampPub {
		public void initialiserObjet() {
			super.initialiserObjet();
			super.setFenetre(GWDFWIN_AndroidAlarm.this.getWDFenetreThis());
			super.setQuid(2653013436333588042L);
			super.setChecksum("634554780");
			super.setNom("ADV_NoName1");
			super.setType(93);
			super.setNote("");
			super.setEtatInitial(0);
			super.setPositionInitiale(2,456);
			super.setTailleInitiale(320,50);
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(true);
			super.setPlan(0);
			super.setAltitude(11);
			super.setAncrageInitial(9,1000,1000,1000,1000);
			super.setCadreExterieur(1,0xd0d0d0,-251658240,-218103808,4,4);
			activerEcoute();
			super.terminerInitialisation();
		}
		public void activerEcoute() {

		}
		/**
		 * Banner size is computed from the same 320 by 50 dimensions as the initial size.
		 */
		public int getTailleBanniere() {
			return calculerTailleBanniere(320,50);
		}
	}

	/**
	 * Handles one accelerometer reading, with x treated as vertical, y as longitudinal and z as
	 * lateral. Readings are gated by Starttime, the first one after the gate opens becomes the
	 * baseline, and the alarm fires at most once until fWD_initialize clears the latch.
	 * initExecProcLocale and finExecProcLocale bracket the body in try/finally so the procedure
	 * context is closed even if a step throws.
	 */
	public void fWD_detectAcceleration (WDObjet vWD_pNwXAxis, WDObjet vWD_pNwYAxis, WDObjet vWD_pNwZAxis) {
		initExecProcLocale("DetectAcceleration") ;
		try {
			// Proceeds when Starttime is 0 or the current integer time is past it. With Starttime
			// 1200, a reading at 1100 is skipped and a reading at 1250 proceeds.
			if (!(vWD_Starttime.opDiff(0) & (WDAPIDate.heureVersEntier(WDAPIDate.heureSys()).opInfEgal(vWD_Starttime)))) {
				// Clearing Starttime here means later readings skip the time comparison until the
				// next activation sets it again.
				vWD_Starttime.setValeur(0);
				// Correct for starting positions
				if (vWD_gNcalib_Vertical.opEgal(-99)) {
					vWD_gNcalib_Vertical.setValeur(vWD_pNwXAxis);
					vWD_gNcalib_Longitudinal.setValeur(vWD_pNwYAxis);
					vWD_gNcalib_Lateral.setValeur(vWD_pNwZAxis);
				}
				// On the calibrating reading the three deltas are all 0, because each axis is
				// subtracted from itself.
				vWD_grVertical.setValeur(vWD_pNwXAxis.opMoins(vWD_gNcalib_Vertical));
				vWD_grLongitudinal.setValeur(vWD_pNwYAxis.opMoins(vWD_gNcalib_Longitudinal));
				vWD_grLateral.setValeur(vWD_pNwZAxis.opMoins(vWD_gNcalib_Lateral));
				// Autoset sensitivity slider
				if (mWD_SLD_Threshold.opEgal(0)) {
					mWD_SLD_Threshold.setValeur(8);
				}

				// Fires when the absolute value of the summed deltas, rounded to 2 places, exceeds
				// (30 - slider) / 10 and the latch is still false. With the slider at 8 the limit
				// is 2.2, so deltas of 1.5, 0.5 and 0.4 sum to 2.4 and trigger the alarm. Deltas
				// of opposite sign cancel, so 2.0 and -2.0 sum to 0 and do not trigger it.
				if (((WDAPIMath.abs(WDAPIMath.arrondi(vWD_grLongitudinal.opPlus(vWD_grLateral).opPlus(vWD_grVertical), 2))).opSup(new WDEntier(30).opMoins(mWD_SLD_Threshold).opDiv(10))) && 
					!vWD_gbAlarmactivated.getBoolean()) {
					WDAPIMedia.son("Alarm_Beep_03.ogg", 8);
					// Setting the latch straight after the sound stops later readings from
					// replaying the sound and re-adding the notification.
					vWD_gbAlarmactivated.setValeur(true);
					// Removing before adding keeps a single notification entry for the shared
					// notif object.
					WDAPINotification.notifSupprime(vWD_notif);
					WDAPINotification.notifAjoute(vWD_notif);
				}
			}
		}
		finally {
			finExecProcLocale() ;
		}
	}

	/**
	 * Resets alarm state: it calls son with an empty name, clears the latch, removes the
	 * notification and sets all three baselines back to -99, so the next gated reading
	 * recalibrates. It does not touch Starttime or the status label.
	 */
	public void fWD_initialize () {
		initExecProcLocale("Initialize") ;
		try {
			WDAPIMedia.son("");
			vWD_gbAlarmactivated.setValeur(false);
			WDAPINotification.notifSupprime(vWD_notif);
			// All three baselines are set even though only gNcalib_Vertical is tested for -99, so
			// none can keep a stale value.
			vWD_gNcalib_Lateral.setValeur(-99);
			vWD_gNcalib_Vertical.setValeur(-99);
			vWD_gNcalib_Longitudinal.setValeur(-99);
		}
		finally {
			finExecProcLocale() ;
		}
	}

	/**
	 * Replaces each window variable with a typed object and registers it under its name, which
	 * must happen before any method here reads them. It also fills the notification's title,
	 * message, icon, sound and its PROP_ACTIVEAPPLICATION flag, so later code only removes and
	 * re-adds that notification.
	 */
	public void declarerGlobale(WDObjet[] vParam) {
		vWD_gNcalib_Vertical = new WDReel() ;
		super.ajouterVariableGlobale("gNcalib_Vertical", vWD_gNcalib_Vertical) ;
		vWD_gNcalib_Longitudinal = new WDReel() ;
		super.ajouterVariableGlobale("gNcalib_Longitudinal", vWD_gNcalib_Longitudinal) ;
		vWD_gNcalib_Lateral = new WDReel() ;
		vWD_gNcalib_Lateral.setValeur(0);
		super.ajouterVariableGlobale("gNcalib_Lateral", vWD_gNcalib_Lateral) ;
		vWD_gNcalib_DefTotal = new WDReel() ;
		vWD_gNcalib_DefTotal.setValeur(0);
		super.ajouterVariableGlobale("gNcalib_DefTotal", vWD_gNcalib_DefTotal) ;
		vWD_gbAlarmactivated = new WDBooleen() ;
		vWD_gbAlarmactivated.setValeur(false);
		super.ajouterVariableGlobale("gbAlarmactivated", vWD_gbAlarmactivated) ;
		vWD_grLongitudinal = new WDReel() ;
		super.ajouterVariableGlobale("grLongitudinal", vWD_grLongitudinal) ;
		vWD_grLateral = new WDReel() ;
		super.ajouterVariableGlobale("grLateral", vWD_grLateral) ;
		vWD_grVertical = new WDReel() ;
		vWD_grVertical.setValeur(0);
		super.ajouterVariableGlobale("grVertical", vWD_grVertical) ;
		// Starttime is created as an integer so it can hold the value produced by heureVersEntier
		// plus 200.
		vWD_Starttime = new WDEntier() ;
		super.ajouterVariableGlobale("Starttime", vWD_Starttime) ;
		// The notification object is wrapped in a WDInstance so it can be stored and passed like
		// the other WDObjet variables.
		vWD_notif = new WDInstance(new WDNotification());
		super.ajouterVariableGlobale("notif", vWD_notif) ;
		vWD_notif.setProp(EWDPropriete.PROP_TITRE, "Android Alarm Activated");
		vWD_notif.setProp(EWDPropriete.PROP_MESSAGE, "Introduer Detected.");
		vWD_notif.setProp(EWDPropriete.PROP_ICONE, "AlarmSmall.jpg");
		vWD_notif.setProp(EWDPropriete.PROP_SON, "");
		vWD_notif.setProp(EWDPropriete.PROP_ACTIVEAPPLICATION, true);
	}
	/**
	 * Runs after super.init(). It sets the baselines to -99 and then calls fWD_initialize, which
	 * sets them to -99 again and also clears the latch and any notification before the first
	 * click.
	 */
	public void init() {
		super.init() ;
		vWD_gNcalib_Lateral.setValeur(-99);
		vWD_gNcalib_Vertical.setValeur(-99);
		vWD_gNcalib_Longitudinal.setValeur(-99);
		fWD_initialize();		
	}
	/**
	 * On close, detection is changed and the user is told only if the label shows "ACTIVE"; if the
	 * alarm is off, closing does nothing extra.
	 */
	public void fermetureFenetre() {
		super.fermetureFenetre() ;
		// Relies on the exact text set by the On/Off click, so the two strings must be changed
		// together.
		if (mWD_STC_CurrentStatus.getLibelle().opEgal("ACTIVE")) {
			// The same empty-name sensor call used by the Off branch of the On/Off click.
			WDAPICapteur.capteurDetecteChangementAcceleration(new WDChaineU(""));
			WDAPIDialogue.info("Android Alarm will be de-activated and stop alerting.");
		}
	}
	public void activerEcoute() {
	}
	/**
	 * Builds every control object; initialiserObjet below dereferences each of these fields, so
	 * this must run first or it fails with a NullPointerException.
	 */
	protected void creerChamps() {
		mWD_SLD_Threshold=new GWDSLD_Threshold() ;
		mWD_BTN_ResetAlarm=new GWDBTN_ResetAlarm() ;
		mWD_IMG_Alarm=new GWDIMG_Alarm() ;
		mWD_BTN_Activate=new GWDBTN_Activate() ;
		mWD_STC_CurrentStatus=new GWDSTC_CurrentStatus() ;
		mWD_STC_Header=new GWDSTC_Header() ;
		mWD_IMG_Cross=new GWDIMG_Cross() ;
		mWD_STC_Sensitivity=new GWDSTC_Sensitivity() ;
		mWD_STC_Settings=new GWDSTC_Settings() ;
		mWD_STC_HelpNotes=new GWDSTC_HelpNotes() ;
		mWD_ADV_NoName1=new GWDADV_NoName1() ;
	}
	/**
	 * Sets the window's own properties, then initialises each control and adds it under its name.
	 * Each child is initialised before ajouter, and terminerInitialisation comes last, after all
	 * eleven controls are added.
	 */
	public void initialiserObjet() {
		super.setQuid(2652839357024962559L);
		super.setChecksum("650720543");
		super.setNom("WIN_AndroidAlarm");
		super.setType(1);
		super.setMenuContextuelSysteme();
		super.setNote("");
		super.setCouleur(0);
		super.setCouleurFond(0xffffff);
		super.setPositionInitiale(0,0);
		super.setTailleInitiale(320,508);
		super.setTitre("Android Alarm");
		super.setTailleMin(-1,-1);
		super.setTailleMax(20000,20000);
		super.setVisibleInitial(true);
		super.setPersistant(true);
		super.setGFI(true);
		super.setAnimationFenetre(0);
		super.setImageFond("", 1, 0, 1);
		// The window's activerEcoute is empty, so the window itself installs no listeners; only
		// the two buttons enable clicks.
		activerEcoute();
		mWD_SLD_Threshold.initialiserObjet() ;
		super.ajouter("SLD_Threshold",mWD_SLD_Threshold) ;
		mWD_BTN_ResetAlarm.initialiserObjet() ;
		super.ajouter("BTN_ResetAlarm",mWD_BTN_ResetAlarm) ;
		mWD_IMG_Alarm.initialiserObjet() ;
		super.ajouter("IMG_Alarm",mWD_IMG_Alarm) ;
		mWD_BTN_Activate.initialiserObjet() ;
		super.ajouter("BTN_Activate",mWD_BTN_Activate) ;
		mWD_STC_CurrentStatus.initialiserObjet() ;
		super.ajouter("STC_CurrentStatus",mWD_STC_CurrentStatus) ;
		mWD_STC_Header.initialiserObjet() ;
		super.ajouter("STC_Header",mWD_STC_Header) ;
		mWD_IMG_Cross.initialiserObjet() ;
		super.ajouter("IMG_Cross",mWD_IMG_Cross) ;
		mWD_STC_Sensitivity.initialiserObjet() ;
		super.ajouter("STC_Sensitivity",mWD_STC_Sensitivity) ;
		mWD_STC_Settings.initialiserObjet() ;
		super.ajouter("STC_Settings",mWD_STC_Settings) ;
		mWD_STC_HelpNotes.initialiserObjet() ;
		super.ajouter("STC_HelpNotes",mWD_STC_HelpNotes) ;
		mWD_ADV_NoName1.initialiserObjet() ;
		super.ajouter("ADV_NoName1",mWD_ADV_NoName1) ;
		super.terminerInitialisation();
	}
	/**
	 * Fixed window flags: maximised, no title bar, system bar shown, automatic scrolling on and no
	 * action bar.
	 */
	public boolean isMaximisee() {
		return true;
	}
	public boolean isAvecBarreDeTitre() {
		return false;
	}
	public boolean isAvecBarreSysteme() {
		return true;
	}
	public boolean isAvecAscenseurAuto() {
		return true;
	}
	public boolean isAvecActionBar() {
		return false;
	}
	/**
	 * Names the style template used for the window's look.
	 */
	public String getNomGabarit() {
		return "190 ActivPhone 7";
	}
}
