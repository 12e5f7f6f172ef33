/*
 * Turns a date-time string into a relative label counting units before or after the current
 * moment, such as a number of hours ago or a month ahead. formatRelativeDate parses the target,
 * resets the current date, and fills the instance counters with raw gaps in years, months, weeks,
 * days, hours, minutes and seconds. chooseFormatKey picks a label index from those gaps, and
 * getRelativeLabel fetches the matching mask from project settings or resource messages.
 * resolveTokens swaps unit tokens in the mask and reshapes the counters for the units it uses. The
 * counters are then substituted as positional arguments, so they are instance state overwritten
 * step by step within each call.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.NumberParser;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.ressources.messages.WDResMessages;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDDuree;
import fr.pcsoft.wdjava.core.util.DateUtils;
import fr.pcsoft.wdjava.core.util.StringUtils;

import java.util.Date;

public class RelativeDateFormatter
{
   /**
    * Past label k pairs with future label 22 - k, for example HOURS_AGO 8 with IN_HOURS 14; NOW
    * (11) sits in the middle and TODAY (23) has no pair.
    */
   private static final int LABEL_IN_YEARS = 22;
   private static final int LABEL_TODAY = 23;
   private static final int LABEL_NOW = 11;
   private static final int LABEL_A_MONTH_AGO = 3;
   private static final int LABEL_IN_DAYS = 16;
   private static final int LABEL_YESTERDAY = 7;
   private static final int LABEL_IN_A_WEEK = 17;
   private static final int LABEL_MINUTES_AGO = 9;
   private static final int LABEL_SECONDS_AGO = 10;
   private static final int LABEL_HOURS_AGO = 8;
   private static final int LABEL_DAYS_AGO = 6;
   private static final int LABEL_IN_SECONDS = 12;
   private static final int LABEL_IN_MONTHS = 20;
   private static final int LABEL_WEEKS_AGO = 4;
   private static final int LABEL_IN_HOURS = 14;
   private static final int LABEL_MONTHS_AGO = 2;
   private static final int LABEL_A_WEEK_AGO = 5;
   private static final int LABEL_IN_A_YEAR = 21;
   private static final int LABEL_IN_A_MONTH = 19;
   private static final int LABEL_YEARS_AGO = 0;
   private static final int LABEL_IN_MINUTES = 13;
   private static final int LABEL_A_YEAR_AGO = 1;
   private static final int LABEL_IN_WEEKS = 18;
   private static final int LABEL_TOMORROW = 15;
   /**
    * Unit tokens searched for in a mask by resolveTokens, each built once at class load through
    * decodeXor.
    */
   private static final String HOUR_TOKEN = decodeXor(toXorChars(""));
   private static final String DAY_TOKEN = decodeXor(toXorChars(""));
   private static final String WEEK_TOKEN = decodeXor(toXorChars(""));
   private static final String MINUTE_TOKEN = decodeXor(toXorChars(""));
   private static final String YEAR_TOKEN = decodeXor(toXorChars(""));
   private static final String MONTH_TOKEN = decodeXor(toXorChars(""));
   private static final String SECOND_TOKEN = decodeXor(toXorChars(""));
   private static final String DAY_TOKEN_ALT = decodeXor(toXorChars(""));
   private static final String YEAR_TOKEN_ALT = decodeXor(toXorChars(""));
   /**
    * Message pieces used by position: entry 0 prefixes label keys, 1 is the duration format given
    * to toDuration, 2 is the plural marker, and 3 to 9 replace the hour, day, year, second, month,
    * minute and week tokens.
    */
   private static final String[] FORMAT_MESSAGES = new String[]{decodeXor(toXorChars("")), decodeXor(toXorChars("")), decodeXor(toXorChars("")), decodeXor(toXorChars("")), decodeXor(toXorChars("")), decodeXor(toXorChars("")), decodeXor(toXorChars("")), decodeXor(toXorChars("")), decodeXor(toXorChars("")), decodeXor(toXorChars(""))};
   /**
    * Gap counters, filled by formatRelativeDate and reshaped by the apply methods; they are
    * substituted in this order, years first, as the seven arguments of the final text.
    */
   private int yearCount = 0;
   private int monthCount = 0;
   private int weekCount = 0;
   private int dayCount = 0;
   private long hourCount = 0L;
   private long minuteCount = 0L;
   private long secondCount = 0L;
   /**
    * Set by resolveTokens to true when the count of the mask's coarsest unit is 2 or more.
    */
   private boolean pluralFlag = true;
   /**
    * True when now is later than the target, which selects the past labels.
    */
   private boolean isPast = false;
   /**
    * Reused between calls; each formatRelativeDate call resets targetDate to the new value and
    * currentDate to now.
    */
   private WDDateHeure currentDate = null;
   private WDDateHeure targetDate = null;
   private WDDuree duration = null;

   /**
    * XORs each char in place with a key that cycles over five values by position, then returns the
    * interned string; the array passed in is modified.
    */
   private static String decodeXor(char[] chars) {
      int length = chars.length;

      for(int index = 0; length > index; ++index) {
         char current = chars[index];
         char key;
         switch(index % 5) {
            case 0:
               key = 112;
               break;
            case 1:
               key = '_';
               break;
            case 2:
               key = ',';
               break;
            case 3:
               key = 14;
               break;
            default:
               key = 86;
         }

         chars[index] = (char)(current ^ key);
      }

      return (new String(chars)).intern();
   }

   /**
    * A one-char array gets an extra XOR here before decodeXor applies its position-0 key.
    */
   private static char[] toXorChars(String text) {
      char[] chars = text.toCharArray();
      if (chars.length == 1) {
         chars[0] = (char)(chars[0] ^ 86);
      }

      return chars;
   }

   /**
    * A project mask for the index wins; otherwise the resource key is FORMAT_MESSAGES[0] followed
    * by the index, so index 8 gives that prefix plus "8".
    */
   public String getRelativeLabel(int index) {
      String mask = WDProjet.getInstance().getFormatMasqueDureeRelative(index);
      return mask == null ? WDResMessages.getFormattedMessage(FORMAT_MESSAGES[0] + index) : mask;
   }

   /**
    * Tests run from the finest unit up: a 1-day gap first, then zero seconds, under 60 seconds,
    * minutes, hours, days without a week, one week, weeks, one month, months, one year, else
    * years. dayCount is a calendar-day gap, so 90 minutes ago across midnight gives yesterday;
    * within one day it gives minuteCount 90, hourCount 1 and LABEL_HOURS_AGO.
    */
   private final String chooseFormatKey() {
      return this.getRelativeLabel(this.dayCount == 1 ? (this.isPast ? LABEL_YESTERDAY : LABEL_TOMORROW) : (this.secondCount == 0L ? LABEL_NOW : (this.secondCount < 60L ? (this.isPast ? LABEL_SECONDS_AGO : LABEL_IN_SECONDS) : (this.minuteCount < 60L ? (this.isPast ? LABEL_MINUTES_AGO : LABEL_IN_MINUTES) : (this.hourCount < 24L ? (this.isPast ? LABEL_HOURS_AGO : LABEL_IN_HOURS) : (this.dayCount > 1 && this.weekCount == 0 ? (this.isPast ? LABEL_DAYS_AGO : LABEL_IN_DAYS) : (this.weekCount == 1 ? (this.isPast ? LABEL_A_WEEK_AGO : LABEL_IN_A_WEEK) : (this.weekCount > 1 && this.monthCount == 0 ? (this.isPast ? LABEL_WEEKS_AGO : LABEL_IN_WEEKS) : (this.monthCount == 1 ? (this.isPast ? LABEL_A_MONTH_AGO : LABEL_IN_A_MONTH) : (this.monthCount > 1 && this.yearCount == 0 ? (this.isPast ? LABEL_MONTHS_AGO : LABEL_IN_MONTHS) : (this.yearCount == 1 ? (this.isPast ? LABEL_A_YEAR_AGO : LABEL_IN_A_YEAR) : (this.isPast ? LABEL_YEARS_AGO : LABEL_IN_YEARS))))))))))));
   }

   // Splits the year gap into whole years and remaining months; returns the leftover days when no whole year remains
   private final int computeRemainingMonths() {
      // resetCounters wipes every counter, so the year gap is saved first.
      int years = this.yearCount;
      this.resetCounters();
      int remainder = 0;
      // No calendar years apart: only months and leftover days count.
      if (years == 0) {
         this.yearCount = 0;
         remainder = this.computeDayRemainder();
      } else if (this.isPast) {
         // Past: the years stand if the target's month and day are not after today's; target
         // 2020-03-10 and now 2023-05-20 give 3 years and 2 months.
         if (this.targetDate.getMonth() == this.currentDate.getMonth() && this.targetDate.getDay() <= this.currentDate.getDay() || this.targetDate.getMonth() < this.currentDate.getMonth()) {
            this.yearCount = years;
            this.monthCount = Math.abs(this.targetDate.getMonth() - this.currentDate.getMonth());
         } else {
            // Anniversary not reached: one year fewer and months wrap over year end; target
            // 2021-10-05, now 2023-03-01 gives 1 year and 12 - 10 + 1 + 2 = 5 months.
            years--;
            this.yearCount = years;
            if (this.yearCount == 0) {
               remainder = this.computeDayRemainder();
            } else {
               this.monthCount = 12 - this.targetDate.getMonth() + 1 + Math.abs(1 - this.currentDate.getMonth());
            }
         }
      } else if (this.targetDate.getMonth() == this.currentDate.getMonth() && this.targetDate.getDay() >= this.currentDate.getDay() || this.targetDate.getMonth() > this.currentDate.getMonth()) {
         // Future mirrors the past case: the years stand when the target's month and day are not
         // before today's.
         this.yearCount = years;
         this.monthCount = Math.abs(this.targetDate.getMonth() - this.currentDate.getMonth());
      } else {
         // Now 2023-10-05 and target 2025-03-01 give 1 year and 3 + |10 - 12| = 5 months.
         years--;
         this.yearCount = years;
         if (this.yearCount == 0) {
            remainder = this.computeDayRemainder();
         } else {
            this.monthCount = this.targetDate.getMonth() + Math.abs(this.currentDate.getMonth() - 12);
         }
      }

      // Non-zero only when no whole year is left; applyYearSpan then splits it into weeks and
      // days.
      return remainder;
   }

   /**
    * Runs when a mask holds both year and month tokens; under a year, the day remainder is also
    * split into weeks and days.
    */
   private final void applyYearSpan() {
      int days = this.computeRemainingMonths();
      if (this.yearCount == 0) {
         this.weekCount = days / 7;
         this.dayCount = days - this.weekCount * 7;
      }

   }

   /**
    * Keeps the calendar-day gap and adds the duration's hour part, for masks counting days and
    * hours.
    */
   private final void applyHourRemainder() {
      int days = this.dayCount;
      this.resetCounters();
      this.dayCount = days;
      this.hourCount = Math.abs(this.duration.getHours());
   }

   /**
    * Whole duration as minutes plus its seconds part; 1 day 2 hours 5 minutes 30 seconds gives (24
    * + 2) * 60 + 5 = 1565 minutes and 30 seconds.
    */
   private final void applyMinuteSpan() {
      this.resetCounters();
      this.minuteCount = Math.abs(this.duration.getMinutes()) + (Math.abs(this.duration.getDays()) * 24 + Math.abs(this.duration.getHours())) * 60;
      this.secondCount = Math.abs(this.duration.getSeconds());
   }

   /**
    * Every apply method starts here, so counters it does not set are zero in the substituted text.
    */
   private final void resetCounters() {
      this.yearCount = 0;
      this.monthCount = 0;
      this.weekCount = 0;
      this.dayCount = 0;
      this.hourCount = 0L;
      this.minuteCount = 0L;
      this.secondCount = 0L;
   }

   /**
    * Whole hours including full days, plus leftover minutes; 2 days 3 hours 10 minutes gives 51
    * hours and 10 minutes.
    */
   private final void applyHourSpan() {
      this.resetCounters();
      this.hourCount = Math.abs(this.duration.getHours()) + Math.abs(this.duration.getDays()) * 24;
      this.minuteCount = Math.abs(this.duration.getMinutes());
   }

   /**
    * For masks with months and weeks: whole months, then the leftover days split into weeks and
    * days.
    */
   private final void applyMonthSpan() {
      this.resetCounters();
      int days = this.computeDayRemainder();
      this.weekCount = days / 7;
      this.dayCount = days - this.weekCount * 7;
   }

   // Sets the whole months between both dates and returns the days left over
   private final int computeDayRemainder() {
      int remainder = 0;
      // Months counted on a year * 12 + month scale, then corrected by day of month.
      int months = Math.abs(this.currentDate.getMonth() + this.currentDate.getYear() * 12 - (this.targetDate.getMonth() + this.targetDate.getYear() * 12));
      // Same month: no months, and the remainder is the day-of-month difference.
      if (months == 0) {
         this.monthCount = months;
         remainder = Math.abs(this.currentDate.getDay() - this.targetDate.getDay());
      } else {
         // One month is dropped first and restored when days of month match; 2023-03-15 to
         // 2023-05-15 gives 2 months and no remainder.
         months--;
         if (this.isPast) {
            if (this.currentDate.getDay() > this.targetDate.getDay()) {
               this.monthCount = months;
               // Remainder runs from the target day to the end of the target's month, plus the
               // current day of month.
               remainder = Math.abs(this.targetDate.getDay() - DateUtils.createMonthEndDate(this.targetDate.getYear(), this.targetDate.getMonth()).getLastDay()) + this.currentDate.getDay();
            } else if (this.targetDate.getDay() == this.currentDate.getDay()) {
               months++;
               this.monthCount = months;
            } else {
               this.monthCount = months + 1;
               remainder = Math.abs(this.targetDate.getDay() - this.currentDate.getDay());
            }
         } else if (this.currentDate.getDay() < this.targetDate.getDay()) {
            this.monthCount = months;
            // Future mirror: from today to the end of the current month, plus the target day.
            remainder = Math.abs(this.currentDate.getDay() - DateUtils.createMonthEndDate(this.currentDate.getYear(), this.currentDate.getMonth()).getLastDay()) + this.targetDate.getDay();
         } else if (this.currentDate.getDay() == this.targetDate.getDay()) {
            months++;
            this.monthCount = months;
         } else {
            this.monthCount = months + 1;
            remainder = Math.abs(this.targetDate.getDay() - this.currentDate.getDay());
         }
      }

      return remainder;
   }

   /**
    * Splits the day gap into weeks and days; 17 days gives 2 weeks and 3 days.
    */
   private final void normalizeWeeks() {
      int days = this.dayCount;
      this.resetCounters();
      this.weekCount = days / 7;
      this.dayCount = days - this.weekCount * 7;
   }

   /**
    * Checks the mask for the coarsest unit first, swaps that token and the next finer one for
    * message pieces, and sets pluralFlag from the coarse count. The year, month and week branches
    * reshape counters only when the finer token is also present; otherwise the raw gaps stay.
    */
   private final String resolveTokens(String format) {
      String result;
      if (format.indexOf(YEAR_TOKEN_ALT) >= 0 || format.indexOf(YEAR_TOKEN) >= 0) {
         result = StringUtils.replace(StringUtils.replace(format, YEAR_TOKEN_ALT, FORMAT_MESSAGES[5]), YEAR_TOKEN, FORMAT_MESSAGES[5]);
         if (result.indexOf(MONTH_TOKEN) >= 0) {
            result = StringUtils.replace(result, MONTH_TOKEN, FORMAT_MESSAGES[7]);
            this.applyYearSpan();
         }

         this.pluralFlag = this.yearCount >= 2;
      } else if (format.indexOf(MONTH_TOKEN) >= 0) {
         result = StringUtils.replace(format, MONTH_TOKEN, FORMAT_MESSAGES[7]);
         if (result.indexOf(WEEK_TOKEN) >= 0) {
            result = StringUtils.replace(result, WEEK_TOKEN, FORMAT_MESSAGES[9]);
            this.applyMonthSpan();
         }

         this.pluralFlag = this.monthCount >= 2;
      } else if (format.indexOf(WEEK_TOKEN) >= 0) {
         result = StringUtils.replace(format, WEEK_TOKEN, FORMAT_MESSAGES[9]);
         if (result.indexOf(DAY_TOKEN) >= 0 || result.indexOf(DAY_TOKEN_ALT) >= 0) {
            result = StringUtils.replace(StringUtils.replace(result, DAY_TOKEN, FORMAT_MESSAGES[4]), DAY_TOKEN_ALT, FORMAT_MESSAGES[4]);
            this.normalizeWeeks();
         }

         this.pluralFlag = this.weekCount >= 2;
      } else if (format.indexOf(DAY_TOKEN) >= 0 || format.indexOf(DAY_TOKEN_ALT) >= 0) {
         result = StringUtils.replace(StringUtils.replace(format, DAY_TOKEN, FORMAT_MESSAGES[4]), DAY_TOKEN_ALT, FORMAT_MESSAGES[4]);
         if (result.indexOf(HOUR_TOKEN) >= 0) {
            result = StringUtils.replace(result, HOUR_TOKEN, FORMAT_MESSAGES[3]);
         }

         // Runs whether or not an hour token is present, so hours always come from the duration's
         // hour part.
         this.applyHourRemainder();
         this.pluralFlag = this.dayCount >= 2;
      } else if (format.indexOf(HOUR_TOKEN) >= 0) {
         result = StringUtils.replace(format, HOUR_TOKEN, FORMAT_MESSAGES[3]);
         if (result.indexOf(MINUTE_TOKEN) >= 0) {
            result = StringUtils.replace(result, MINUTE_TOKEN, FORMAT_MESSAGES[8]);
         }

         this.applyHourSpan();
         this.pluralFlag = this.hourCount >= 2L;
      } else if (format.indexOf(MINUTE_TOKEN) >= 0) {
         result = StringUtils.replace(format, MINUTE_TOKEN, FORMAT_MESSAGES[8]);
         if (result.indexOf(SECOND_TOKEN) >= 0) {
            result = StringUtils.replace(result, SECOND_TOKEN, FORMAT_MESSAGES[6]);
         }

         this.applyMinuteSpan();
         this.pluralFlag = this.minuteCount >= 2L;
      } else {
         if (format.indexOf(SECOND_TOKEN) >= 0) {
            format = StringUtils.replace(format, SECOND_TOKEN, FORMAT_MESSAGES[6]);
         }

         result = format;
         // Seconds-only masks still go through applyMinuteSpan, so secondCount becomes the
         // duration's seconds part.
         this.applyMinuteSpan();
         this.pluralFlag = this.secondCount >= 2L;
      }

      return result;
   }

   /**
    * Returns value unchanged when it is not a valid date-time or the chosen label is empty.
    */
   public final String formatRelativeDate(String value) {
      if (this.targetDate == null) {
         this.targetDate = new WDDateHeure(value);
      } else {
         this.targetDate.setValeur(value);
      }

      if (this.targetDate.isValid()) {
         // The first call builds a WDDateHeure with no argument; later calls reset it from the
         // system time.
         if (this.currentDate == null) {
            this.currentDate = new WDDateHeure();
         } else {
            this.currentDate.setValeur(NumberParser.toDateTimeString(new Date()));
         }

         // A positive comparison means the target lies before now.
         this.isPast = this.currentDate.compareWith(this.targetDate) > 0.0D;
         this.yearCount = Math.abs(this.currentDate.getYear() - this.targetDate.getYear());
         // Day numbers give a calendar-day gap, not elapsed time.
         int targetDayNumber = this.targetDate.getDayNumber();
         int currentDayNumber = this.currentDate.getDayNumber();
         this.dayCount = Math.abs(targetDayNumber - currentDayNumber);
         // Same calendar day and a value of at most 8 characters returns the today label without
         // further counting.
         if (this.dayCount == 0 && value.length() <= 8) {
            value = this.getRelativeLabel(LABEL_TODAY);
         } else {
            // 2022-11 to 2023-02 gives |2 + 2023 * 12 - (11 + 2022 * 12)| = 3 months.
            this.monthCount = Math.abs(this.currentDate.getMonth() + this.currentDate.getYear() * 12 - (this.targetDate.getMonth() + this.targetDate.getYear() * 12));
            int targetWeekStart = targetDayNumber;
            int currentWeekStart = currentDayNumber;
            int targetDayOfWeek = this.targetDate.getDayOfWeek();
            int currentDayOfWeek = this.currentDate.getDayOfWeek();
            // Align both dates on the first day of their week before counting weeks
            if (targetDayOfWeek != 1) {
               // Day numbers 100 (weekday 3) and 115 (weekday 4) align to 98 and 112, so weekCount
               // is 14 / 7 = 2.
               targetWeekStart = targetDayNumber - targetDayOfWeek + 1;
            }

            if (currentDayOfWeek != 1) {
               currentWeekStart = currentDayNumber - currentDayOfWeek + 1;
            }

            this.weekCount = Math.abs(targetWeekStart - currentWeekStart) / 7;
            this.duration = NumberParser.toDuration(DateUtils.getDateTimeDifference(this.targetDate, this.currentDate), FORMAT_MESSAGES[1]);
            // Seconds are the duration total divided by 1000; minutes and hours follow by integer
            // division, so 5400 gives 90 minutes and 1 hour.
            this.secondCount = Math.abs(this.duration.getDuree()) / 1000L;
            this.minuteCount = this.secondCount / 60L;
            this.hourCount = this.minuteCount / 60L;
            // The label is chosen from the raw gaps; resolveTokens may then rewrite the counters
            // to fit the mask's units.
            String format = this.chooseFormatKey();
            if (!StringUtils.isEmpty(format)) {
               value = this.resolveTokens(format);
               // Only a marker after index 0 is replaced; one at the very start stays.
               if (value.indexOf(FORMAT_MESSAGES[2]) > 0) {
                  value = StringUtils.replace(value, FORMAT_MESSAGES[2], this.pluralFlag ? "" : "");
               }

               // Positional arguments year, month, week, day, hour, minute, second, read from the
               // counters as resolveTokens left them.
               value = StringUtils.substitute(value, new String[]{String.valueOf(this.yearCount), String.valueOf(this.monthCount), String.valueOf(this.weekCount), String.valueOf(this.dayCount), String.valueOf(this.hourCount), String.valueOf(this.minuteCount), String.valueOf(this.secondCount)});
            }
         }
      }

      return value;
   }
}
