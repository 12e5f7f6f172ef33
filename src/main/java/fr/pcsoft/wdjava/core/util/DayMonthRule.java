/*
 * Matches a date in any year whose month equals the pattern's characters 0–1 and whose day equals
 * characters 2–3, each parsed by NumberParser.toInt.
 */
package fr.pcsoft.wdjava.core.util;

import fr.pcsoft.wdjava.core.NumberParser;

final class DayMonthRule extends DateRule {

	DayMonthRule(String p_sDate) {
		super(p_sDate);
	}

	@Override
	public boolean matches(DateFields p_oDateFields) {
		return p_oDateFields.getMonth() == NumberParser.toInt(pattern.substring(0, 2)) &&
				p_oDateFields.getDay() == NumberParser.toInt(pattern.substring(2, 4));
	}

}
