/*
 * Matches a date when its month and day equal row holidayIndex of the holiday table, after
 * Holidays is asked to prepare that date's year; if no table is available, nothing matches.
 */
package fr.pcsoft.wdjava.core.util;

final class HolidayRule extends DateRule {
	final int holidayIndex;

	HolidayRule(String p_sDate, int p_nHolidayIndex) {
		super(p_sDate);
		holidayIndex = p_nHolidayIndex;
	}

	@Override
	public boolean matches(DateFields p_oDateFields) {
		Holidays.ensureYear(p_oDateFields.getYear());
		if (Holidays.getHolidayTable()!=null) {
			return p_oDateFields.getMonth() == Holidays.getHolidayTable()[holidayIndex][0] &&
					p_oDateFields.getDay() == Holidays.getHolidayTable()[holidayIndex][1];
		}
		return false;
	}

}
