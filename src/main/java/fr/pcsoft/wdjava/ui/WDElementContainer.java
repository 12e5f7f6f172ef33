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
	/** The element that holds this one (ajouter), or null. */
	protected WDElementContainer conteneur;

	public void ajouter(String nom, WDChamp champ) {
		champs.put(nom, champ);
		champ.conteneur = this;
	}

	/** The control of that type that holds this element, however deep in its window, or null. */
	public <T> T getChampParent(Class<T> type) {
		for (WDElementContainer parent = conteneur; parent != null && !parent.isFenetre(); parent = parent.conteneur) {
			T champ = parent.checkType(type);
			if (champ != null) {
				return champ;
			}
		}
		return null;
	}

	/** Puts the focus on this element's view (a window: on its first control that takes it). */
	public void prendreFocus() {
		if (vue != null) {
			vue.requestFocus();
		}
	}

	@Override
	public boolean isObjetAPCode() {
		return true;
	}

	public List<WDChamp> getChamps() {
		return new ArrayList<WDChamp>(champs.values());
	}
}
