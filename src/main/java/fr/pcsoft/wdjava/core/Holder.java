package fr.pcsoft.wdjava.core;

/**
 * Holds a value that a method hands back beside its result.
 */
public class Holder<T> {

	private T value;

	public void set(T value) {
		this.value = value;
	}
}
