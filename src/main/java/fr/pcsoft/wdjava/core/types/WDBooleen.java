package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * A boolean variable: it reads as 1 or 0, and any non-zero value assigned to it is true.
 */
public class WDBooleen extends WDObjet {

	private boolean valeur;

	public WDBooleen() {
	}

	public WDBooleen(boolean valeur) {
		this.valeur = valeur;
	}

	@Override
	public void setValeur(WDObjet valeur) {
		this.valeur = valeur.getBoolean();
	}

	@Override
	public boolean getBoolean() {
		return valeur;
	}

	@Override
	public double getDouble() {
		return valeur ? 1 : 0;
	}

	@Override
	public String getString() {
		return valeur ? "1" : "0";
	}

	@Override
	public boolean isEntier() {
		return true;
	}
}
