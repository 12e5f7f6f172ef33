package fr.pcsoft.wdjava.core.poo;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;

/**
 * A variable that holds an object: its properties and type are those of the object.
 */
public class WDInstance extends WDObjet {

	private final WDObjet objet;

	public WDInstance(WDObjet objet) {
		this.objet = objet;
	}

	@Override
	public <T> T checkType(Class<T> type) {
		T moi = super.checkType(type);
		return moi != null ? moi : objet.checkType(type);
	}

	@Override
	public void setProp(EWDPropriete propriete, WDObjet valeur) {
		objet.setProp(propriete, valeur);
	}
}
