package fr.pcsoft.wdjava.core.types;

/**
 * A string variable of the project's ANSI strings; in Java it holds the same text as a Unicode one.
 * A boolean reads as 1 or 0, as WDBooleen does.
 */
public class WDChaine extends WDChaineU {

	/** null gives the empty string. */
	public WDChaine(String valeur) {
		super(valeur == null ? "" : valeur);
	}

	public WDChaine(boolean valeur) {
		super(new WDBooleen(valeur).getString());
	}
}
