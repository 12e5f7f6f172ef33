package fr.pcsoft.wdjava.ui.champs;

/**
 * A control of a window whose value a storage can keep: the storage checks its QUID and checksum on
 * reading, and the control remembers the node it was kept under.
 */
public interface PersistableControl {

	long getQUID();

	String getChecksum();

	String getNomNoeudPersistance();

	/** The type of the storage that named the node (StorageBase.getType). */
	int getTypeSupportPersistance();

	void setNomNoeudPersistance(String nom, int typeSupport);
}
