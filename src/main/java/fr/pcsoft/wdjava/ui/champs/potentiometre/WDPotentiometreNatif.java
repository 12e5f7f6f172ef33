package fr.pcsoft.wdjava.ui.champs.potentiometre;

import android.content.Context;
import android.view.View;
import android.widget.SeekBar;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.ui.champs.WDChamp;

/**
 * A slider: its value is an integer between its bounds.
 */
public class WDPotentiometreNatif extends WDChamp {

	private int min;

	@Override
	protected View creerVue(Context contexte) {
		return new SeekBar(contexte);
	}

	/** Bounds and value (the last argument is not used). */
	public void setParamPotar(int min, int max, int valeur, boolean option) {
		this.min = min;
		((SeekBar) vue).setMax(max - min);
		setValeur(valeur);
	}

	@Override
	public void setValeur(WDObjet valeur) {
		((SeekBar) vue).setProgress(valeur.getInt() - min);
	}

	@Override
	public double getDouble() {
		return ((SeekBar) vue).getProgress() + min;
	}

	@Override
	public String getString() {
		return Integer.toString(getInt());
	}

	@Override
	public boolean isEntier() {
		return true;
	}
}
