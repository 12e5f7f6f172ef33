package fr.pcsoft.wdjava.core.context;

/**
 * The context that a runtime thread (b.RuntimeThread) runs in.
 */
public interface ThreadContext {
}
