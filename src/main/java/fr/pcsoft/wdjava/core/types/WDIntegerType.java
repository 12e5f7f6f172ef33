package fr.pcsoft.wdjava.core.types;

/**
 * Marks the integer value types: WDObjet.checkType(WDIntegerType.class) tells whether a value is an integer.
 */
public interface WDIntegerType {
}
