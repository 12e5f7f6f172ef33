package fr.pcsoft.wdjava.ui.champs.fenetre;

/**
 * A window as its template sees it (ThemeHelper): WDFenetre.
 */
public interface FenetreTemplate {

	/** The name of the window's template, as the generated window gives it. */
	String getNomGabarit();
}
