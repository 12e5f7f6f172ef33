package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.NumberParser;
import fr.pcsoft.wdjava.core.WDObjet;

import java.util.Date;

/**
 * Date et heure : sa chaîne est AAAAMMJJHHMMSSCC (une date AAAAMMJJ seule vaut ce jour à minuit).
 * Une nouvelle date-heure vaut l'instant courant.
 */
public class WDDateHeure extends WDDate {

	private WDHeure heure;

	public WDDateHeure() {
		this(NumberParser.toDateTimeString(new Date()));
	}

	public WDDateHeure(String value) {
		setValeur(value);
	}

	@Override
	public void setValeur(String value) {
		super.setValeur(value);
		heure = new WDHeure(value != null && value.length() > 8 ? value.substring(8) + "000000" : "000000");
	}

	/**
	 * @return les millièmes de seconde depuis le 1er janvier 1970 (sans fuseau horaire).
	 */
	public long getTimeInMillis() {
		return (getDayNumber() - EPOCH_DAY_NUMBER) * MS_PER_DAY + heure.getMillisOfDay();
	}

	/**
	 * @return un nombre du signe de la différence entre cette date-heure et l'autre.
	 */
	public double compareWith(WDDateHeure other) {
		return getTimeInMillis() - other.getTimeInMillis();
	}

	@Override
	public WDObjet getClone() {
		return new WDDateHeure(getString());
	}

	@Override
	public String getString() {
		return super.getString() + heure.getString();
	}
}
