package fr.pcsoft.wdjava.database.hf;

/**
 * An item (record or index) of a store.
 */
public interface HFItem {
}
