package fr.pcsoft.wdjava.core.application;

/**
 * The figures of the screen that a project is designed for (WDProjet.getInfoPlateforme).
 */
public enum EWDInfoPlateforme {
	DPI_ECRAN, LARGEUR_ECRAN, HAUTEUR_ECRAN, HAUTEUR_BARRE_SYSTEME, HAUTEUR_BARRE_TITRE, HAUTEUR_BARRE_BAS, HAUTEUR_ACTION_BAR
}
