package fr.pcsoft.wdjava.ui;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import fr.pcsoft.wdjava.ui.champs.WDChamp;

/**
 * An element that holds controls by name, in the order they are added.
 */
public abstract class WDElementContainer extends UIElement {

	protected final Map<String, WDChamp> champs = new LinkedHashMap<String, WDChamp>();

	public void ajouter(String nom, WDChamp champ) {
		champs.put(nom, champ);
	}

	public List<WDChamp> getChamps() {
		return new ArrayList<WDChamp>(champs.values());
	}
}
