package fr.pcsoft.wdjava.ui.champs.libelle;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.ui.champs.EditableField;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.mask.InputMask;
import fr.pcsoft.wdjava.ui.police.WDPolice;

/**
 * A label: its caption is its value. Its input mask (the mode that setMasqueSaisie gives) formats
 * the text set on it.
 */
public class WDLibelle extends WDChamp implements EditableField {

	protected int typeSaisie, cadrageHorizontal, cadrageVertical;
	protected InputMask masqueSaisie;

	@Override
	protected View creerVue(Context contexte) {
		return new TextView(contexte);
	}

	public void setTypeSaisie(int typeSaisie) {
		this.typeSaisie = typeSaisie;
	}

	public void setMasqueSaisie(WDObjet masque) {
		masqueSaisie = new InputMask(masque.getInt());
	}

	@Override
	public void setLibelle(String libelle) {
		super.setLibelle(masqueSaisie == null ? libelle : masqueSaisie.formatText(libelle, 0, this));
	}

	public String getTexteAffiche() {
		return ((TextView) vue).getText().toString();
	}

	public int getDebutSelection() {
		return ((TextView) vue).getSelectionStart();
	}

	public int getFinSelection() {
		return ((TextView) vue).getSelectionEnd();
	}

	public void modifValeurInterne(String valeur) {
		libelle = valeur;
	}

	public void setCadrageHorizontal(int cadrage) {
		cadrageHorizontal = cadrage;
		aligner(cadrageHorizontal, cadrageVertical);
	}

	public void setCadrageVertical(int cadrage) {
		cadrageVertical = cadrage;
		aligner(cadrageHorizontal, cadrageVertical);
	}

	/** 0: the text is cut at the edge; else it ends with an ellipsis. */
	public void setEllipse(int ellipse) {
		((TextView) vue).setEllipsize(ellipse == 0 ? null : TextUtils.TruncateAt.END);
	}

	/** Text colour, background (0xBBGGRR, -1: none) and font. */
	public void setStyleLibelle(int couleur, int couleurFond, WDPolice police, int option) {
		setStyleLibelleEtat(REPOS, couleur, couleurFond, police);
	}
}
