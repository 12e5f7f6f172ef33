package fr.pcsoft.wdjava.core.application;

/**
 * The groups of the application's configuration parameters.
 */
public enum AppConfigKey {
	BUILD
}
