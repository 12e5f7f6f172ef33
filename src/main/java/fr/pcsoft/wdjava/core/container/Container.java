package fr.pcsoft.wdjava.core.container;

/**
 * A value that holds other values (the base of arrays).
 */
public interface Container {
}
