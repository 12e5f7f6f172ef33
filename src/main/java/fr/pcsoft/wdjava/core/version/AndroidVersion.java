package fr.pcsoft.wdjava.core.version;

/**
 * The Android versions that the runtime tests, by their API level (WDProjet.isVersionCompatible).
 * An error that only some versions give carries the version as its context (ContextException).
 */
public enum AndroidVersion {
	HONEYCOMB(11);

	private final int numero;

	AndroidVersion(int numero) {
		this.numero = numero;
	}

	/** The API level. */
	public int getNumero() {
		return numero;
	}
}
