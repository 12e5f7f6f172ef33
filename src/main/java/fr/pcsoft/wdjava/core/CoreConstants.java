package fr.pcsoft.wdjava.core;

/**
 * The runtime's shared constants; its implementers read them unqualified.
 */
public interface CoreConstants {
}
