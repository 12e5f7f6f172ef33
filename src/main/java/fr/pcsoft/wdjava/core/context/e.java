package fr.pcsoft.wdjava.core.context;

/**
 * The context that a runtime thread (b.l) runs in.
 */
public interface e {
}
