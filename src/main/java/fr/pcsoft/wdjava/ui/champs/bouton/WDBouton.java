package fr.pcsoft.wdjava.ui.champs.bouton;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.police.WDPolice;

/**
 * A button: a click runs clicSurBoutonGauche once activerEcouteurClic has been called. Its frame
 * and caption have a style at rest, hovered and pressed.
 */
public class WDBouton extends WDChamp {

	protected int alignementH, alignementV;

	@Override
	protected View creerVue(Context contexte) {
		Button bouton = new Button(contexte);
		bouton.setAllCaps(false);
		return bouton;
	}

	public void activerEcouteurClic() {
		vue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				WDAppelContexte.getContexte().debutAppel(WDBouton.this, WDAppelContexte.ETAT_EVENEMENT);
				try {
					clicSurBoutonGauche();
				} finally {
					WDAppelContexte.getContexte().finAppel();
				}
			}
		});
	}

	public void clicSurBoutonGauche() {
	}

	public void setLibelleHAlign(int alignement) {
		alignementH = alignement;
		aligner(alignementH, alignementV);
	}

	public void setLibelleVAlign(int alignement) {
		alignementV = alignement;
		aligner(alignementH, alignementV);
	}

	/** Caption colour and font at rest. */
	public void setStyleLibelleRepos(int couleur, WDPolice police) {
		setStyleLibelleEtat(REPOS, couleur, -1, police);
	}

	/** The associated file at that path is the button's background. */
	public void setImageFond(String chemin, int mode, int etats, int x, int y) {
		setFond(chemin);
	}

	// Hovered and pressed captions (colour 0xBBGGRR, font), frames at rest, hovered, pressed (see
	// Cadre); then settings accepted and not used yet: image, nine-image cut.
	public void setStyleLibelleSurvol(int couleur, WDPolice police) {
		setStyleLibelleEtat(SURVOL, couleur, -1, police);
	}

	public void setStyleLibelleEnfonce(int couleur, WDPolice police) {
		setStyleLibelleEtat(ENFONCE, couleur, -1, police);
	}

	public void setStyleCadreRepos(int type, int couleurFond, int couleur, int couleurOmbre, int rayonX, int rayonY) {
		setStyleCadreEtat(REPOS, type, couleurFond, couleur, couleurOmbre, rayonX, rayonY);
	}

	public void setStyleCadreSurvol(int type, int couleurFond, int couleur, int couleurOmbre, int rayonX, int rayonY) {
		setStyleCadreEtat(SURVOL, type, couleurFond, couleur, couleurOmbre, rayonX, rayonY);
	}

	public void setStyleCadreEnfonce(int type, int couleurFond, int couleur, int couleurOmbre, int rayonX, int rayonY) {
		setStyleCadreEtat(ENFONCE, type, couleurFond, couleur, couleurOmbre, rayonX, rayonY);
	}

	public void setImage(String chemin, int mode, int etats) {
	}

	public void setImageEtat(int etats) {
	}

	public void setImageFondEtat(int etats) {
	}

	public void setImageFond9Images(int[] modes, int haut, int bas, int gauche, int droite) {
	}

	public void setLettreAppel(int lettre) {
	}

	public void setTypeBouton(int type) {
	}

	public void setTypeActionPredefinie(int action) {
	}

	public void setBoutonOnOff(boolean onOff) {
	}
}
