package fr.pcsoft.wdjava.database.hf;

/**
 * The database context that a runtime thread (b.l) holds.
 */
public interface HFContext {
}
