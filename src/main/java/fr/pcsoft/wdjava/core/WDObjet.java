package fr.pcsoft.wdjava.core;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDReel;

/**
 * Base of every value that the generated code handles: typed variables, instances and controls.
 * A value reads as a string, a number or a boolean. Operators: two integers give an integer, a real
 * on either side gives a real, a division always gives a real; two strings compare as strings,
 * anything else compares as numbers.
 */
public abstract class WDObjet {

	/** No value: given for a key or a value, it asks for a deletion (IniFile.write). */
	public static final WDObjet NULL = new WDObjet() {
	};

	public String getString() {
		return "";
	}

	public double getDouble() {
		try {
			return Double.parseDouble(getString().trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public long getLong() {
		return (long) getDouble();
	}

	public int getInt() {
		return (int) getLong();
	}

	public boolean getBoolean() {
		return getDouble() != 0;
	}

	/** True for a value that calculates as an integer. */
	public boolean isEntier() {
		return false;
	}

	/** True for a value that compares as a string. */
	public boolean isChaine() {
		return false;
	}

	/** The name of this value's type, as errors give it. */
	public String getNomType() {
		return getClass().getSimpleName();
	}

	/** True for an object of the project's code (a window, a control), false for a plain value. */
	public boolean isObjetAPCode() {
		return false;
	}

	/** This value as the given type (an instance answers for the object it holds), else null. */
	public <T> T checkType(Class<T> type) {
		return type.isInstance(this) ? type.cast(this) : null;
	}

	public void setValeur(WDObjet valeur) {
		WDErreurManager.raiseError(getClass().getSimpleName() + " takes no value.");
	}

	public void setValeur(int valeur) {
		setValeur(new WDEntier(valeur));
	}

	public void setValeur(double valeur) {
		setValeur(new WDReel(valeur));
	}

	public void setValeur(boolean valeur) {
		setValeur(new WDBooleen(valeur));
	}

	public void setValeur(String valeur) {
		setValeur(new WDChaineU(valeur));
	}

	public void setProp(EWDPropriete propriete, WDObjet valeur) {
		WDErreurManager.raiseError(getClass().getSimpleName() + " has no property " + propriete + ".");
	}

	public void setProp(EWDPropriete propriete, String valeur) {
		setProp(propriete, new WDChaineU(valeur));
	}

	public void setProp(EWDPropriete propriete, boolean valeur) {
		setProp(propriete, new WDBooleen(valeur));
	}

	public WDObjet opPlus(int valeur) {
		return opPlus(new WDEntier(valeur));
	}

	public WDObjet opPlus(WDObjet valeur) {
		return isEntier() && valeur.isEntier() ? new WDEntier(getInt() + valeur.getInt()) : new WDReel(getDouble() + valeur.getDouble());
	}

	public WDObjet opMoins(WDObjet valeur) {
		return isEntier() && valeur.isEntier() ? new WDEntier(getInt() - valeur.getInt()) : new WDReel(getDouble() - valeur.getDouble());
	}

	public WDObjet opDiv(int valeur) {
		return new WDReel(getDouble() / valeur);
	}

	public boolean opEgal(int valeur) {
		return comparer(new WDEntier(valeur)) == 0;
	}

	public boolean opEgal(String valeur) {
		return comparer(new WDChaineU(valeur)) == 0;
	}

	public boolean opDiff(int valeur) {
		return !opEgal(valeur);
	}

	public boolean opSup(WDObjet valeur) {
		return comparer(valeur) > 0;
	}

	public boolean opInfEgal(WDObjet valeur) {
		return comparer(valeur) <= 0;
	}

	private int comparer(WDObjet valeur) {
		if (isChaine() && valeur.isChaine()) {
			return getString().compareTo(valeur.getString());
		}
		double a = getDouble(), b = valeur.getDouble();
		return a < b ? -1 : a > b ? 1 : 0;
	}

	@Override
	public String toString() {
		return getString();
	}
}
