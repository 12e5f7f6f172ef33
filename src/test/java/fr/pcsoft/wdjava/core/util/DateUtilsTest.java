/*
 * Checks DateUtils' calendar arithmetic with fixed dates: Easter, date differences that borrow
 * days from the month before, month-start, month-end and week stepping, formatted durations, and
 * the rules that match particular days. Dates are YYYYMMDD strings and date-times add HHMMSS and
 * hundredths.
 */
package fr.pcsoft.wdjava.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDDuree;

import org.junit.Test;

public class DateUtilsTest {

	@Test
	public void easter() {
		// Easter 2024 falls on 31 March.
		assertEquals("20240331", DateUtils.getEasterDate(2024));
	}

	@Test
	public void differencesBorrowTheLengthOfTheMonthBefore() {
		// From 15 January to 10 February borrows January's 31 days: 10 + 31 - 15 = 26 days.
		assertEquals("00000026", DateUtils.getDateDifference(new WDDate("20240115"), new WDDate("20240210")));
		// 2023-01-15 to 2024-03-10 gives 1 year, 1 month, and 10 + 29 (February 2024) - 15 = 24
		// days.
		assertEquals("00010124", DateUtils.getDateDifference(new WDDate("20230115"), new WDDate("20240310")));
		// a leap February read once must not make every later February 29 days long
		assertEquals("00000023", DateUtils.getDateDifference(new WDDate("20230215"), new WDDate("20230310")));
		// 29 days to the end of February 2024 plus 1 more makes 30.
		assertEquals(30, DateUtils.getDayDifference(new WDDate("20240131"), new WDDate("20240301")));
	}

	@Test
	public void monthEnds() {
		assertEquals("20240229", DateUtils.createMonthEndDate(2024, 2).getString());
		WDDate april = new WDDate("20230410");
		assertEquals("20230430", DateUtils.withMonthEnd(april).getString());
		assertEquals("20230401", DateUtils.setFirstOfMonth(april).getString());
		// april is unchanged, so withMonthEnd and setFirstOfMonth return new dates instead of
		// changing their argument.
		assertEquals("20230410", april.getString());
		// These are not plain ±7 days: 10 April goes to 16 April, and 16 April goes back to 10
		// April.
		assertEquals("20230416", DateUtils.nextWeek(april).getString());
		assertEquals("20230410", DateUtils.previousWeek(new WDDate("20230416")).getString());
	}

	@Test
	public void durationsAreFormatted() {
		// The second date is earlier, so the result is negative: 1 day, 02:03:04 and 5 hundredths.
		assertEquals("-000000102030405", DateUtils.getDateTimeDifference(new WDDateHeure("2024030102030405"),
				new WDDateHeure("20240229")));
		// ((24 + 2) × 60 + 3) × 60 + 4 = 93,784 s, or 93,784,000 ms, which formats as 1 day
		// 02:03:04.
		assertEquals("1 02:03:04", DateUtils.formatDuree(new WDDuree((((24 + 2) * 60 + 3) * 60 + 4) * 1000L), "J HH:MM:SS"));
	}

	@Test
	public void dayRules() {
		DateFields mothersDay = new DateFields(new WDDate("20240512"));
		// 2024-05-12 is the second Sunday of May and 2024-05-05 the first; only the former
		// matches.
		assertTrue(new NthWeekdayRule("05-2-7").matches(mothersDay));
		assertFalse(new NthWeekdayRule("05-2-7").matches(new DateFields(new WDDate("20240505"))));
		assertTrue(new DayMonthRule("0512").matches(mothersDay));
		assertTrue(new YearMonthDayRule("20240512").matches(mothersDay));
		// 2024-04-01 is the day after Easter 2024 and 2024-05-09 is 39 days after it; Easter 2025
		// is on 20 April, so 2025-05-09 no longer matches.
		assertTrue(new HolidayRule("", 1).matches(new DateFields(new WDDate("20240401"))));
		assertTrue(new HolidayRule("", 2).matches(new DateFields(new WDDate("20240509"))));
		assertFalse(new HolidayRule("", 2).matches(new DateFields(new WDDate("20250509"))));
	}
}
