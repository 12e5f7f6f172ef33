package fr.pcsoft.wdjava.ui.champs.fenetre;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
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
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.persistence.StorageBase;
import fr.pcsoft.wdjava.ui.WDElementContainer;
import fr.pcsoft.wdjava.ui.activite.ActivityListener;
import fr.pcsoft.wdjava.ui.activite.ActivityWrapper;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.focus.FocusNavigator;
import fr.pcsoft.wdjava.ui.theme.ThemeHelper;
import fr.pcsoft.wdjava.ui.transition.TransitionUtils;

/**
 * A window. Its activity opens it: creerChamps, initialiserObjet (each control initialised and
 * added, then the window places them), declarerGlobale, init. Controls keep their design position
 * and size (the project's screen, getInfoPlateforme) times the scale of the real screen, and lie
 * one over another in altitude order. Procedures are public methods named fWD_ + the procedure's
 * name with its first letter in lower case. When it opens, it takes its template's theme and its
 * opening transition, and focus navigation follows its tab order; its activity tells the window's
 * listeners (ajouterEcouteurActivite) of its life.
 */
public abstract class WDFenetre extends WDElementContainer implements FenetreTemplate, Fenetre {

	private final Map<String, WDObjet> globales = new TreeMap<String, WDObjet>(String.CASE_INSENSITIVE_ORDER);
	private final List<ActivityListener> ecouteursActivite = new ArrayList<ActivityListener>();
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

	public boolean isMaximisee() {
		return true;
	}

	@Override
	public String getNomGabarit() {
		return "";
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
		if (ThemeHelper.shouldApplyTheme(getNomGabarit(), this)) {
			ThemeHelper.applyTheme(activite, this);
		}
		vue = new FrameLayout(activite);
		champs.clear();
		globales.clear();
		ecouteursActivite.clear();
		FocusNavigator.getInstance().setHost(this);
		WDAppelContexte.getContexte().debutAppel(this, WDAppelContexte.ETAT_OUVERTURE);
		creerChamps();
		initialiserObjet();
		lirePersistance();
		declarerGlobale(new WDObjet[0]);
		TransitionUtils.applyTransition(new ActivityWrapper(activite, this), animation);
		activite.setTitle(titre);
		activite.setContentView(vue);
		ouverte = true;
		init();
		WDAppelContexte.getContexte().finAppel();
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

	/** The view that holds the controls. */
	public View getCompConteneur() {
		return vue;
	}

	public void ajouterEcouteurActivite(ActivityListener ecouteur) {
		ecouteursActivite.add(ecouteur);
	}

	public void supprimerEcouteurActivite(ActivityListener ecouteur) {
		ecouteursActivite.remove(ecouteur);
	}

	/** The listeners of the activity's life, as a copy that they may leave while it is read. */
	public List<ActivityListener> getEcouteursActivite() {
		return new ArrayList<ActivityListener>(ecouteursActivite);
	}

	@Override
	public WDChamp getChampNavigableSuivant() {
		return getChampNavigable(1);
	}

	@Override
	public WDChamp getChampNavigablePrecedent() {
		return getChampNavigable(-1);
	}

	/**
	 * The shown navigable control that many steps (1 or -1) from the one that has the focus in tab
	 * order, round from the last to the first; with none focused, the first (or the last); null if
	 * there is none.
	 */
	private WDChamp getChampNavigable(int pas) {
		List<WDChamp> ordre = new ArrayList<WDChamp>();
		int courant = -1;
		for (WDChamp champ : champs.values()) {
			if (champ.isNavigable() && champ.isVisible()) {
				ordre.add(champ);
			}
		}
		if (ordre.isEmpty()) {
			return null;
		}
		Collections.sort(ordre, new Comparator<WDChamp>() {
			@Override
			public int compare(WDChamp a, WDChamp b) {
				return Integer.compare(a.getNumTab(), b.getNumTab());
			}
		});
		for (int i = 0; i < ordre.size(); i++) {
			if (ordre.get(i).getVue().isFocused()) {
				courant = i;
			}
		}
		int suivant = courant < 0 ? (pas > 0 ? 0 : ordre.size() - 1) : courant + pas;
		return ordre.get((suivant + ordre.size()) % ordre.size());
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

	/** A procedure of the window starts and ends: the call context (WDAppelContexte) holds it meanwhile. */
	protected void initExecProcLocale(String nom) {
		WDAppelContexte.getContexte().debutAppel(this, 0);
	}

	protected void finExecProcLocale() {
		WDAppelContexte.getContexte().finAppel();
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
