/*
 * Matches a date when its month, the rank of its weekday within the month and its weekday (1
 * Monday to 7) equal the numbers at characters 0–1, 3 and 5 of the pattern.
 */
package fr.pcsoft.wdjava.core.util;

import fr.pcsoft.wdjava.core.NumberParser;

final class NthWeekdayRule extends DateRule {

	NthWeekdayRule(String p_sDate) {
		super(p_sDate);
	}

	@Override
	public boolean matches(DateFields p_oDateFields) {
		return p_oDateFields.getMonth() == NumberParser.toInt(pattern.substring(0, 2)) &&
				p_oDateFields.getWeekOfMonth() == NumberParser.toInt(pattern.substring(3, 4)) &&
				p_oDateFields.getDayOfWeek() == NumberParser.toInt(pattern.substring(5, 6));
	}

}
