package fr.pcsoft.wdjava.core.allocation;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDDate;

/**
 * Crée les valeurs du runtime d'après leur code de type.
 */
public final class Allocator {

	/** Code du type date. */
	public static final int TYPE_DATE = 24;

	private Allocator() {
	}

	/**
	 * @return une nouvelle valeur du type donné (à sa valeur par défaut), ou null pour un type inconnu.
	 */
	public static WDObjet create(int type) {
		switch (type) {
			case TYPE_DATE:
				return new WDDate();
			default:
				return null;
		}
	}

	/**
	 * @return une nouvelle valeur du type donné, lue dans la chaîne, ou null pour un type inconnu.
	 */
	public static WDObjet create(int type, String value) {
		switch (type) {
			case TYPE_DATE:
				return new WDDate(value);
			default:
				return null;
		}
	}
}
