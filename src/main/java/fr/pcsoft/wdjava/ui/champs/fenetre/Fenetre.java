package fr.pcsoft.wdjava.ui.champs.fenetre;

import fr.pcsoft.wdjava.ui.champs.WDChamp;

/**
 * A window as focus navigation sees it (FocusNavigator): WDFenetre.
 */
public interface Fenetre {

	/** The navigable control after the one that has the focus, in tab order, or null. */
	WDChamp getChampNavigableSuivant();

	/** The navigable control before the one that has the focus, in tab order, or null. */
	WDChamp getChampNavigablePrecedent();
}
