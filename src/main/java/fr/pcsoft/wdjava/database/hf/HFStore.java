package fr.pcsoft.wdjava.database.hf;

/**
 * The store (data file) that an accessor reads.
 */
public interface HFStore {
}
