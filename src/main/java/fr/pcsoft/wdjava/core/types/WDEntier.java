package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * An integer variable (a real assigned to it is truncated).
 */
public class WDEntier extends WDObjet implements WDIntegerType {

	private int valeur;

	public WDEntier() {
	}

	public WDEntier(int valeur) {
		this.valeur = valeur;
	}

	/** The integer that the string spells (0 if it spells none). */
	public WDEntier(String valeur) {
		setValeur(new WDChaineU(valeur));
	}

	@Override
	public void setValeur(WDObjet valeur) {
		this.valeur = valeur.getInt();
	}

	@Override
	public double getDouble() {
		return valeur;
	}

	@Override
	public String getString() {
		return Integer.toString(valeur);
	}

	@Override
	public boolean isEntier() {
		return true;
	}
}
