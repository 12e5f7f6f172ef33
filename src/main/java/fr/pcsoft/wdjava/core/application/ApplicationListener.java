package fr.pcsoft.wdjava.core.application;

/**
 * Told of the project's life (WDProjet.ajouterEcouteurProjet).
 */
public interface ApplicationListener {

	void onChangementTitre(String titre);

	void onLowMemory();

	void onFermetureProjet();
}
