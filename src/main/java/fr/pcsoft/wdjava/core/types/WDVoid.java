package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * The value of a call to a procedure that returned nothing; it keeps the procedure's name.
 */
public class WDVoid extends WDObjet {
	private final String name;

	public WDVoid(String name) {
		this.name = name;
	}
}
