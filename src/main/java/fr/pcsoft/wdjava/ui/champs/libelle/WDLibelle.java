package fr.pcsoft.wdjava.ui.champs.libelle;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.police.WDPolice;

/**
 * A label: its caption is its value.
 */
public class WDLibelle extends WDChamp {

	protected int typeSaisie, cadrageHorizontal, cadrageVertical;
	protected String masqueSaisie = "";

	@Override
	protected View creerVue(Context contexte) {
		return new TextView(contexte);
	}

	public void setTypeSaisie(int typeSaisie) {
		this.typeSaisie = typeSaisie;
	}

	public void setMasqueSaisie(WDObjet masque) {
		masqueSaisie = masque.getString();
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

	/** Text colour, background (0xBBGGRR, negative: none) and font. */
	public void setStyleLibelle(int couleur, int couleurFond, WDPolice police, int option) {
		setStyleLibelleEtat(REPOS, couleur, couleurFond, police);
	}
}
