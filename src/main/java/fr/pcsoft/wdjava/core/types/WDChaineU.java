package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * A Unicode string variable; as a number it reads the number it spells, else 0.
 */
public class WDChaineU extends WDObjet {

	private String valeur = "";

	public WDChaineU() {
	}

	public WDChaineU(String valeur) {
		this.valeur = valeur;
	}

	@Override
	public void setValeur(WDObjet valeur) {
		this.valeur = valeur.getString();
	}

	@Override
	public String getString() {
		return valeur;
	}

	@Override
	public boolean isChaine() {
		return true;
	}
}
