package fr.pcsoft.wdjava.database.hf;

/**
 * The database context that a runtime thread (b.RuntimeThread) holds.
 */
public interface HFContext {
}
