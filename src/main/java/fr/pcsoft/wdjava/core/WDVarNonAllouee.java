package fr.pcsoft.wdjava.core;

/**
 * The value of a variable that is declared but not yet created: it reads as empty and takes no value.
 */
public final class WDVarNonAllouee extends WDObjet {

	public static final WDVarNonAllouee ref = new WDVarNonAllouee();

	private WDVarNonAllouee() {
	}
}
