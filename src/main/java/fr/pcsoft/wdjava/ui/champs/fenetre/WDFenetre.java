package fr.pcsoft.wdjava.ui.champs.fenetre;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.EWDInfoPlateforme;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.persistence.StorageBase;
import fr.pcsoft.wdjava.ui.WDElementContainer;
import fr.pcsoft.wdjava.ui.champs.WDChamp;

/**
 * A window. Its activity opens it: creerChamps, initialiserObjet (each control initialised and
 * added, then the window places them), declarerGlobale, init. Controls keep their design position
 * and size (the project's screen, getInfoPlateforme) times the scale of the real screen, and lie
 * one over another in altitude order. Procedures are public methods named fWD_ + the procedure's
 * name with its first letter in lower case.
 */
public abstract class WDFenetre extends WDElementContainer {

	private final Map<String, WDObjet> globales = new TreeMap<String, WDObjet>(String.CASE_INSENSITIVE_ORDER);
	private Activity activite;
	private boolean ouverte;
	protected String titre = "";
	protected int animation;

	protected abstract void creerChamps();

	public abstract void initialiserObjet();

	public void declarerGlobale(WDObjet[] parametres) {
	}

	public void init() {
	}

	/** Runs when the window closes. */
	public void fermetureFenetre() {
	}

	public boolean isAvecBarreDeTitre() {
		return true;
	}

	public boolean isAvecActionBar() {
		return true;
	}

	public boolean isAvecBarreSysteme() {
		return true;
	}

	public void ouvrir(Activity activite) {
		this.activite = activite;
		WDProjet.getInstance().ouvertureFenetre(this);
		if (!isAvecBarreDeTitre() && !isAvecActionBar()) {
			activite.requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		if (!isAvecBarreSysteme()) {
			activite.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		vue = new FrameLayout(activite);
		champs.clear();
		globales.clear();
		creerChamps();
		initialiserObjet();
		lirePersistance();
		declarerGlobale(new WDObjet[0]);
		activite.setTitle(titre);
		activite.setContentView(vue);
		ouverte = true;
		init();
	}

	/** Closes the window once: fermetureFenetre runs, then the project is told. */
	public void fermer() {
		if (ouverte) {
			fermetureFenetre();
			ecrirePersistance();
			ouverte = false;
			WDProjet.getInstance().fermetureFenetre(this);
		}
	}

	public Activity getActivite() {
		return activite;
	}

	public WDFenetre getWDFenetreThis() {
		return this;
	}

	public void verifierOuverte() {
		if (!ouverte) {
			WDErreurManager.raiseError("Window " + nom + " is not open.");
		}
	}

	/** Places the controls, lowest altitude first so that higher ones lie over them. */
	@Override
	public void terminerInitialisation() {
		DisplayMetrics ecran = activite.getResources().getDisplayMetrics();
		WDProjet projet = WDProjet.getInstance();
		float echelle = Math.min(ecran.widthPixels / (float) projet.getInfoPlateforme(EWDInfoPlateforme.LARGEUR_ECRAN),
				ecran.heightPixels / (float) projet.getInfoPlateforme(EWDInfoPlateforme.HAUTEUR_ECRAN));
		List<WDChamp> ordre = new ArrayList<WDChamp>(champs.values());
		Collections.sort(ordre, new Comparator<WDChamp>() {
			@Override
			public int compare(WDChamp a, WDChamp b) {
				return Integer.compare(a.getAltitude(), b.getAltitude());
			}
		});
		for (WDChamp champ : ordre) {
			champ.placer((FrameLayout) vue, echelle);
		}
	}

	public void ajouterVariableGlobale(String nom, WDObjet variable) {
		globales.put(nom, variable);
	}

	public void setTitre(String titre) {
		this.titre = titre;
	}

	public void setCouleurFond(int couleur) {
		vue.setBackgroundColor(couleurAndroid(couleur));
	}

	public void setImageFond(String chemin, int mode, int x, int y) {
		setFond(chemin);
	}

	public void setAnimationFenetre(int animation) {
		this.animation = animation;
	}

	/** The call context of a procedure (not kept yet). */
	protected void initExecProcLocale(String nom) {
	}

	protected void finExecProcLocale() {
	}

	public void setCouleur(int couleur) {
	}

	public void setGFI(boolean griser) {
	}

	@Override
	public boolean isFenetre() {
		return true;
	}

	@Override
	public WDFenetre getFenetreMere() {
		return this;
	}

	public String getNomFenetre() {
		return nom;
	}

	/**
	 * Gives each persistent control the value its storage kept for it, if any. A value that cannot be
	 * read is logged, and the control keeps its initial value.
	 */
	protected void lirePersistance() {
		StorageBase stockage = StorageBase.getInstance();
		for (WDChamp champ : champs.values()) {
			if (champ.isPersistant()) {
				try {
					String valeur = stockage.readValue(champ);
					if (valeur != null) {
						champ.setValeur(valeur);
					}
				} catch (RuntimeException e) {
					DebugLog.logError("The kept value of " + champ.getNom() + " could not be read.", e);
				}
			}
		}
	}

	/** Keeps the value of each persistent control for the next opening. */
	protected void ecrirePersistance() {
		StorageBase stockage = StorageBase.getInstance();
		for (WDChamp champ : champs.values()) {
			if (champ.isPersistant()) {
				stockage.writeValue(champ, champ.getString());
			}
		}
	}
}
