package fr.pcsoft.wdjava.core.application;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.ui.activite.ActivityProvider;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * The running project: its windows by name, its associated files (resources by the path they had
 * in the project, letter case ignored), the open window and the listeners of its life. The
 * generated subclass gives the project's figures; its single instance registers itself when it is
 * created.
 */
public abstract class WDProjet {

	private static WDProjet instance;

	private final Map<String, WDFenetre> fenetres = new TreeMap<String, WDFenetre>(String.CASE_INSENSITIVE_ORDER);
	private final Map<String, Integer> fichiersAssocies = new TreeMap<String, Integer>(String.CASE_INSENSITIVE_ORDER);
	private final List<ApplicationListener> ecouteurs = new ArrayList<ApplicationListener>();
	private WDFenetre fenetreCourante;
	private String nom = "";
	private String description = "";
	private int[] langues;
	private int langueCourante;
	private String[] collectionsProcedures;

	protected WDProjet() {
		instance = this;
	}

	public static WDProjet getInstance() {
		return instance;
	}

	public abstract String getVersionApplication();

	public abstract String getNomAPK();

	public abstract int getIdNomApplication();

	public abstract boolean isModeAnsi();

	public abstract boolean isAffectationTableauParCopie();

	public abstract String getPackageRacine();

	public abstract int getIdIconeApplication();

	public abstract String getIdentifiantAdMob();

	/** A figure of the screen that the project is designed for. */
	public abstract int getInfoPlateforme(EWDInfoPlateforme info);

	/** Declares the associated files (ajouterFichierAssocie). */
	protected abstract void declarerRessources();

	public void setLangueProjet(int[] langues, int[] alphabets, int langueCourante) {
		this.langues = langues;
		this.langueCourante = langueCourante;
	}

	public void setNomCollectionProcedure(String[] noms) {
		collectionsProcedures = noms;
	}

	public void ajouterFenetre(String nom, WDFenetre fenetre) {
		fenetres.put(nom, fenetre);
	}

	/** Declares the resource that stands for a file of the project (the last argument is not used). */
	public void ajouterFichierAssocie(String chemin, int idRessource, String parametres) {
		fichiersAssocies.put(chemin, idRessource);
	}

	/** The resource id of the associated file at that path, letter case ignored; 0 if there is none. */
	public int getIdFichierAssocie(String chemin) {
		Integer id = fichiersAssocies.get(chemin);
		return id == null ? 0 : id;
	}

	public void initialiserProjet(String nom, String description, String[] infos) {
		this.nom = nom;
		this.description = description;
		declarerRessources();
	}

	/** Opens the project's first window: starts the activity that the window's class holds. */
	public void lancerProjet(String nomFenetre) {
		WDFenetre fenetre = fenetres.get(nomFenetre);
		if (fenetre == null) {
			WDErreurManager.raiseError("Unknown window " + nomFenetre + ".");
		}
		Context contexte = WDAppManager.getContext();
		try {
			Class<?> activite = Class.forName(fenetre.getClass().getName() + "$WDActiviteFenetre");
			contexte.startActivity(new Intent(contexte, activite).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		} catch (ClassNotFoundException e) {
			WDErreurManager.raiseError("Window " + nomFenetre + " has no activity.");
		}
	}

	public void ajouterEcouteurProjet(ApplicationListener ecouteur) {
		ecouteurs.add(ecouteur);
	}

	/** The open window, or null. */
	public WDFenetre getFenetreCourante() {
		return fenetreCourante;
	}

	public void ouvertureFenetre(WDFenetre fenetre) {
		fenetreCourante = fenetre;
	}

	/** Closing the open window closes the project: its listeners are told. */
	public void fermetureFenetre(WDFenetre fenetre) {
		if (fenetre == fenetreCourante) {
			fenetreCourante = null;
			for (ApplicationListener ecouteur : new ArrayList<ApplicationListener>(ecouteurs)) {
				ecouteur.onFermetureProjet();
			}
		}
	}

	/** Memory ran out: the listeners are told. */
	public void notifSaturationMemoire() {
		for (ApplicationListener ecouteur : new ArrayList<ApplicationListener>(ecouteurs)) {
			ecouteur.onLowMemory();
		}
	}

	/** True when the device runs at least that Android API level (AndroidVersion.getNumero). */
	public boolean isVersionCompatible(int numero) {
		return Build.VERSION.SDK_INT >= numero;
	}

	/** The project's current language, as setLangueProjet gave it. */
	public int getLangueCourante() {
		return langueCourante;
	}

	/** The project's date display mask. */
	public String getFormatMasqueDate() {
		return "JJ/MM/AAAA";
	}

	/** The project's time display mask. */
	public String getFormatMasqueHeure() {
		return "HH:MM";
	}

	/** The project's text for a relative date of that kind (see RelativeDateFormatter), or null for the runtime's. */
	public String getFormatMasqueDureeRelative(int index) {
		return null;
	}

	/** The project's day names, Sunday first, one a line, or null for the runtime's. */
	public String getJourSemaine() {
		return null;
	}

	/** The project's month names, January first, one a line, or null for the runtime's. */
	public String getMoisAnnee() {
		return null;
	}

	/** The application's name, as the user sees it. */
	public String getNomApplication() {
		return WDAppManager.getContext().getString(getIdNomApplication());
	}

	/** The title that the next dialog takes, or null when none was given. */
	public String getTitreSuivant() {
		return null;
	}

	/** Ends the application: the activity in front finishes, which closes its window. */
	public void terminerApplication() {
		Activity activite = ActivityProvider.getCurrentActivity();
		if (activite != null) {
			activite.finish();
		}
	}
}
