package fr.pcsoft.wdjava.core;

/**
 * Properties that the generated code sets with setProp.
 */
public enum EWDPropriete {
	PROP_TITRE, PROP_MESSAGE, PROP_ICONE, PROP_SON, PROP_ACTIVEAPPLICATION, PROP_JOUR
}
