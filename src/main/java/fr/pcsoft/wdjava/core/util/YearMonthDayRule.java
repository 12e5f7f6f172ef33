/*
 * Matches exactly one calendar date: the year is parsed from pattern characters 0–3, the month
 * from 4–5 and the day from 6–7.
 */
package fr.pcsoft.wdjava.core.util;

import fr.pcsoft.wdjava.core.NumberParser;

final class YearMonthDayRule extends DateRule {

	YearMonthDayRule(String p_sDate) {
		super(p_sDate);
	}

	@Override
	public boolean matches(DateFields p_oDateFields) {
		return p_oDateFields.getYear() == NumberParser.toInt(pattern.substring(0, 4)) &&
				p_oDateFields.getMonth() == NumberParser.toInt(pattern.substring(4, 6)) &&
				p_oDateFields.getDay() == NumberParser.toInt(pattern.substring(6, 8));
	}

}
