/*
 * Provides static date and time helpers: it shifts epoch milliseconds between the local zone, UTC
 * and other zones, computes calendar differences, Easter and week-start dates, and renders WDDate,
 * WDDuree and WDHeure values through letter masks. Mask tokens, regex patterns and fallback
 * message keys are read by index from the private strings table, which is filled once during class
 * initialization. Day and month names come from the project's own lists when those are long
 * enough, and otherwise from resource messages. The WDDate adjusters clone their argument unless
 * it is flagged as internal, in which case they change it in place and return it.
 */
package fr.pcsoft.wdjava.core.util;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.NumberParser;
import fr.pcsoft.wdjava.core.allocation.Allocator;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.WDResMessages;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDDuree;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDHeure;

import java.text.StringCharacterIterator;
import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

public class DateUtils {

  /**
   * Month lengths for a non-leap year, indexed 0 to 11. getDateDifference patches February on a
   * clone, so this shared array is never changed.
   */
  private static final int[] daysInMonth = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
  
  public static final byte MONTHS_IN_YEAR = 12;
  public static final int DAYS_IN_WEEK = 7;
  
  /**
   * Weekday constants use Monday = 1 through Sunday = 7, which differs from Calendar's Sunday = 1.
   * Month constants are 1-based, while Calendar's are 0-based, which is why getMonthName compares
   * against Calendar.X + 1.
   */
  public static final byte JANUARY = 1;
  public static final byte AUGUST = 8;
  public static final byte SUNDAY = 7;
  public static final byte MONDAY = 1;
  public static final byte MARCH = 3;
  public static final byte OCTOBER = 10;
  public static final byte WEDNESDAY = 3;
  public static final byte FRIDAY = 5;
  public static final byte TUESDAY = 2;
  public static final byte APRIL = 4;
  public static final byte NOVEMBER = 11;
  public static final byte SEPTEMBER = 9;
  public static final byte THURSDAY = 4;
  public static final byte JULY = 7;
  public static final byte JUNE = 6;
  public static final byte MAY = 5;
  public static final byte FEBRUARY = 2;
  public static final byte SATURDAY = 6;

  /**
   * Table of mask tokens, regex patterns and message keys, read everywhere by fixed index.
   * Inserting or removing an entry shifts every later index used in the methods below.
   */
  private static final String strings[] = {
      decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")),
      decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")),
      decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")),
      decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")),
      decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")),
      decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")),
      decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")),
      decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")),
      decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")),
      decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")),
      decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")),
      decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")),
      decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")),
      decode(toCharArray("")), decode(toCharArray("")), decode(toCharArray("")) };

  /**
   * Subtracts the default zone's raw offset plus its DST offset at that instant; for example, a +1
   * h zone in summer with +1 h DST removes 7,200,000 ms. Near a DST switch this is not an exact
   * inverse of toUtc, because each method reads the offset at its own input instant.
   */
  public static final long toLocal(long p_lDate) {
    Calendar cal = Calendar.getInstance();
    cal.setTimeInMillis(p_lDate);
    int lDstOffset = cal.get(Calendar.DST_OFFSET);
    lDstOffset += cal.get(Calendar.ZONE_OFFSET);
    return p_lDate - lDstOffset;
  }

  /**
   * The default-zone offset is read at the current time, because currentCalendar is never set to
   * p_lDate, while the target offset is read at p_lDate. For example, with the default zone at +2
   * h now and the target at -5 h, lOffset is 7 h and the result is p_lDate minus 7 h.
   */
  public static final long toLocalInZone(long p_lDate, TimeZone p_zoneCible) {
    Calendar currentCalendar = Calendar.getInstance();
    Calendar cibleCalendar = Calendar.getInstance(p_zoneCible);

    cibleCalendar.setTimeInMillis(p_lDate);

    int lDstOffset = cibleCalendar.get(Calendar.DST_OFFSET);
    lDstOffset += cibleCalendar.get(Calendar.ZONE_OFFSET);

    int lCurrentOffset = currentCalendar.get(Calendar.DST_OFFSET);
    lCurrentOffset += currentCalendar.get(Calendar.ZONE_OFFSET);
    long lOffset = lCurrentOffset - lDstOffset;

    return p_lDate - lOffset;
  }

  /**
   * Mirror of toLocal: adds the default zone's raw plus DST offset taken at p_lDate.
   */
  public static final long toUtc(long p_lDate) {
    Calendar cal = Calendar.getInstance();
    cal.setTimeInMillis(p_lDate);
    int lDstOffset = cal.get(Calendar.DST_OFFSET);
    lDstOffset += cal.get(Calendar.ZONE_OFFSET);
    return p_lDate + lDstOffset;
  }

  /**
   * Uses the same offset difference as toLocalInZone, current default zone minus target zone at
   * p_lDate, but adds it instead of subtracting it.
   */
  public static final long toUtcInZone(long p_lDate, TimeZone p_zoneCible) {
    Calendar currentCalendar = Calendar.getInstance();
    Calendar cibleCalendar = Calendar.getInstance(p_zoneCible);

    cibleCalendar.setTimeInMillis(p_lDate);

    int lDstOffset = cibleCalendar.get(Calendar.DST_OFFSET);
    lDstOffset += cibleCalendar.get(Calendar.ZONE_OFFSET);
    int lCurrentOffset = currentCalendar.get(Calendar.DST_OFFSET);
    lCurrentOffset += currentCalendar.get(Calendar.ZONE_OFFSET);
    long lOffset = lCurrentOffset - lDstOffset;

    return p_lDate + lOffset;
  }

  public static final String getCurrentDate() {
    return NumberParser.formatDate(new java.util.Date());
  }

  /**
   * Keeps only the first eight characters of the date-time text; substring throws if NumberParser
   * returns fewer.
   */
  public static final String getTodayDateString() {
    return NumberParser.formatDateTime(new java.util.Date()).substring(0, 8);
  }

  public static final String getCurrentTime() {
    return NumberParser.formatTime(new java.util.Date());
  }

  public static final int getCurrentYear() {
    return new WDDate().getYear();
  }

  public static final int getCurrentMonth() {
    return new WDDate().getMonth();
  }

  public static final int plusOne(int val) {
    return val + 1;
  }

  public static final int minusOne(int val) {
    return val - 1;
  }

  /**
   * Uses the position of the last separator in the pattern as an index into val, so val must be
   * laid out like the pattern. Without a separator in the pattern, the result is "".
   */
  public static final String getLastSegment(String val, String p_sPattern,
      final String sSeparator) {
    String dest = "";

    int separatorIndex = p_sPattern.lastIndexOf(sSeparator);

    if (separatorIndex != -1) {
      // The extract starts at the separator position itself and is as long as the separator, or
      // runs to the end of val when val is shorter. When the index lies beyond val, dest stays ""
      // and the prefix step below still runs on it.
      if (separatorIndex < val.length()) {
        if (separatorIndex + sSeparator.length() < val.length()) {
          dest = val.substring(separatorIndex, separatorIndex
              + sSeparator.length());
        } else {
          dest = val.substring(separatorIndex, val.length());
        }
      }
      // For the two separators held in table entries 38 and 37, the segment is read as a two-digit
      // year: 50 or less gets prefix entry 39, 51 or more gets prefix entry 36.
      if (sSeparator.compareTo(strings[38]) == 0
          || sSeparator.compareTo(strings[37]) == 0) {
        int nbAnnee = NumberParser.toInt(dest);
        if (nbAnnee <= 50) {
          dest = strings[39] + dest;
        } else {
          dest = strings[36] + dest;
        }
      }
    }
    return dest;
  }

  /**
   * Concatenates the unpadded year with a two-digit month and a two-digit day; for 2024 this gives
   * "20240331". Returns "" when computeEasterParts rejects the year.
   */
  public static String getEasterDate(int p_annee) {
    String dest = "";
    short[] dataDate = computeEasterParts(p_annee);
    if (dataDate != null) {
      StringBuffer buf = new StringBuffer(8);
      buf.append(dataDate[0]);
      buf.append(NumberParser.padZero(dataDate[1], 2));
      buf.append(NumberParser.padZero(dataDate[2], 2));
      dest = buf.toString();
    }
    return dest;
  }

  /**
   * Returns {year, month, day} with month 3 or 4, or null unless 1583 < year <= 9999. Trace for
   * 2024: goldenNumber 11, siecle 21, r1 3, r2 1, r3 2517, proemptosis 19, tmp 25, and then 25 + 6
   * = 31, giving March 31.
   */
  static short[] computeEasterParts(int p_annee) {
    short[] dest = null;
    if (p_annee > 1583 && p_annee <= 9999) {
      int goldenNumber = (p_annee % 19) + 1;
      int siecle = p_annee / 100 + 1;
      int r1 = (3 * siecle) / 4 - 12;
      int r2 = (8 * siecle + 5) / 25 - 5;
      int r3 = (5 * p_annee) / 4 - r1 - 10;
      int proemptosis = (11 * goldenNumber + 20 + r2 - r1) % 30;
      // Bumps proemptosis by one when it is 24, or when it is 25 with goldenNumber above 11.
      if ((proemptosis == 25 && goldenNumber > 11) || (proemptosis == 24)) {
        proemptosis++;
      }
      int tmp = 44 - proemptosis;
      // Keeps tmp at 21 or more, counted as days of March.
      if (tmp < 21) {
        tmp += 30;
      }
      // Adds between 1 and 7 days to reach the weekday fixed by r3, so the result is always
      // strictly after tmp; when (tmp + r3) % 7 is 0, it moves a full week.
      tmp += 7 - (tmp + r3) % 7;

      int mois = 3;
      int jour = tmp;
      // Days beyond 31 roll over into April; for example, tmp 35 becomes April 4.
      if (tmp > 31) {
        mois = 4;
        jour = tmp - 31;
      }
      dest = new short[] { (short) p_annee, (short) mois, (short) jour };
    }
    return dest;
  }

  /**
   * Returns years, months and days padded by NumberParser.padZero to widths 4, 2 and 2. It returns
   * "" when either date is invalid, when the end is before the start, or when the result fails the
   * final range check.
   */
  public static final String getDateDifference(WDDate p_debut, WDDate p_fin) {
    String dest = "";

    if (p_debut.isValid() && p_fin.isValid()) {
      if (!p_fin.opInf(p_debut)) {
        int anneeDiff = p_fin.getYear() - p_debut.getYear();
        int moisDiff = 0;

        int nMonDebut = p_debut.getMonth();
        int nMonFin = p_fin.getMonth();

        // When the end month is earlier than the start month, one year is borrowed; for example,
        // November to February gives (12 - 11) + 2 = 3 months.
        if (nMonFin >= nMonDebut) {
          moisDiff = nMonFin - nMonDebut;
        } else {
          anneeDiff--;
          moisDiff = (MONTHS_IN_YEAR - p_debut.getMonth()) + p_fin.getMonth();
        }

        int jourDiff = 0;

        int nDayDebut = p_debut.getDay();
        int nDayFin = p_fin.getDay();

        // When the end day is before the start day, the length of the month preceding the end
        // month is borrowed. For 2024-01-15 to 2024-03-10, that month is February with 29 days in
        // a leap year, so days are 29 - 15 + 10 = 24 and months drop from 2 to 1.
        if (nDayFin >= nDayDebut) {
          jourDiff = nDayFin - nDayDebut;
        } else {
          int nbdays = 0;
          int nMonth = p_fin.getMonth() - 1;
          // An end date in January borrows from December, held at index 12 before the -1 lookup.
          if (nMonth == 0) {
            nMonth = 12;
          }
          // Cloned so that setting February to 29 does not leak into the shared table.
          int[] daysInMonth = DateUtils.daysInMonth.clone();
          if (p_fin.isLeapYear()) {
            daysInMonth[1] = 29;
          }
          nbdays = daysInMonth[nMonth - 1];
          jourDiff = (nbdays - p_debut.getDay()) + p_fin.getDay();

          // The borrowed month comes from moisDiff, or from the year when moisDiff is already 0,
          // leaving 11 months.
          if (moisDiff != 0) {
            moisDiff--;
          } else {
            anneeDiff--;
            moisDiff = 11;
          }
        }

        // Results that do not fit the 4/2/2 layout leave dest as "".
        if (anneeDiff <= 9999 && moisDiff < MONTHS_IN_YEAR && jourDiff < 31) {
          StringBuffer result = new StringBuffer(8);
          result.append(NumberParser.padZero(anneeDiff, 4));
          result.append(NumberParser.padZero(moisDiff, 2));
          result.append(NumberParser.padZero(jourDiff, 2));
          dest = result.toString();
        }
      }
    }
    return dest;
  }

  public static final boolean isValidDate(WDDate p_date) {
    // Only a date whose string form is exactly 8 characters is passed on to isValid; any other
    // length is false.
    return p_date.getString().length() == 8 ? p_date.isValid() : false;
  }

  public static final int getDayDifference(WDDate p_dDebut, WDDate p_dFin) {
    // Plain difference of the dates' integer values, negative when the end precedes the start.
    return p_dFin.getInt() - p_dDebut.getInt();
  }

  public static int getHeureDifference(WDHeure p_hDebut, WDHeure p_hFin) {
    // Difference of the two times' integer values, negative when the end precedes the start.
    return p_hFin.getValeur().getInt() - p_hDebut.getValeur().getInt();
  }

  /**
   * A month outside 1..12 is reported through WDErreurManager with the message from table entry 23
   * before the date is allocated.
   */
  public static final WDDate createMonthStartDate(int p_annee, int p_mois) {
    if (p_mois < 1 || p_mois > MONTHS_IN_YEAR) {
      WDErreurManager.reportError(new String[] { WDResMessages
          .getMessageFormatted(strings[23]) });
    }
    WDDate dest = (WDDate) Allocator.create(Allocator.TYPE_DATE);
    dest.setYear(p_annee);
    dest.setMonth(p_mois);
    dest.setDay(1);
    return dest;
  }

  /**
   * The day is set last, so getLastDay sees the year and month just assigned, for example 29 for
   * February 2024.
   */
  public static final WDDate createMonthEndDate(int p_annee, int p_mois) {
    if (p_mois < 1 || p_mois > MONTHS_IN_YEAR) {
      WDErreurManager.reportError(new String[] { WDResMessages
          .getMessageFormatted(strings[23]) });
    }
    WDDate dest = (WDDate) Allocator.create(Allocator.TYPE_DATE);
    dest.setYear(p_annee);
    dest.setMonth(p_mois);
    dest.setDay(dest.getLastDay());
    return dest;
  }

  /**
   * A date not flagged as internal is cloned so the caller's value is untouched; an internal one
   * is changed in place and returned.
   */
  public static final WDDate setFirstOfMonth(WDDate p_date) {
    WDDate dest = null;
    if (!p_date.isVariableInterne()) {
      dest = (WDDate) p_date.getClone();
    } else {
      dest = p_date;
    }
    dest.setDay(1);
    return dest;
  }

  /**
   * Uses the same clone-or-in-place rule as setFirstOfMonth, then moves to the month's last day.
   */
  public static final WDDate withMonthEnd(WDDate p_date) {
    WDDate dest = null;
    if (!p_date.isVariableInterne()) {
      dest = (WDDate) p_date.getClone();
    } else {
      dest = p_date;
    }
    dest.setDay(dest.getLastDay());
    return dest;
  }

  /**
   * Moves forward by 7 minus getDayOfWeek days: a day-of-week value of 3 moves 4 days, and 7 stays
   * put. The clone-or-in-place rule matches setFirstOfMonth.
   */
  public static final WDDate nextWeek(WDDate p_date) {
    WDDate dest = null;
    if (!p_date.isVariableInterne()) {
      dest = (WDDate) p_date.getClone();
    } else {
      dest = p_date;
    }
    int jourSemaine = dest.getDayOfWeek();
    dest.opIncProp(EWDPropriete.PROP_JOUR, new WDEntier(DAYS_IN_WEEK - jourSemaine));
    return dest;
  }

  /**
   * Moves back by getDayOfWeek minus 1 days: a value of 3 moves back 2, and 1 stays put.
   */
  public static final WDDate previousWeek(WDDate p_date) {
    WDDate dest = null;
    if (!p_date.isVariableInterne()) {
      dest = (WDDate) p_date.getClone();
    } else {
      dest = p_date;
    }
    int jourSemaine = dest.getDayOfWeek();
    dest.opDecProp(EWDPropriete.PROP_JOUR, new WDEntier(jourSemaine - 1));
    return dest;
  }

  /**
   * Finds the Monday that starts week 1 of p_annee, using the default zone and the current time of
   * day, then adds whole weeks. When January 1 falls on Tuesday to Thursday, p_bNorme steps back
   * into the previous year; otherwise it jumps to the next Monday. Friday to Sunday always jump
   * forward.
   */
  public static final WDDate createWeekDate(int p_iNbSemaine, int p_annee,
      boolean p_bNorme) {
    final Calendar cal = Calendar.getInstance();
    cal.set(Calendar.YEAR, p_annee);
    cal.set(Calendar.DAY_OF_YEAR, 1);

    int firstDay = cal.get(Calendar.DAY_OF_WEEK);

    int delta = 0;

    // For example, 2020 began on a Wednesday: with p_bNorme, delta -2 gives 2019-12-30 as week 1;
    // without it, delta 5 gives 2020-01-06.
    switch (firstDay) {
      case Calendar.SUNDAY:
        delta = 1;
        break;
      case Calendar.MONDAY:
        delta = 0;
        break;
      case Calendar.TUESDAY:
        delta = p_bNorme ? -1 : 6;
        break;
      case Calendar.WEDNESDAY:
        delta = p_bNorme ? -2 : 5;
        break;
      case Calendar.THURSDAY:
        delta = p_bNorme ? -3 : 4;
        break;
      case Calendar.FRIDAY:
        delta = 3;
        break;
      case Calendar.SATURDAY:
        delta = 2;
        break;
    }

    // Calendar.add carries into the adjacent year, so week 0 or week 54 still yields a valid date.
    cal.add(Calendar.DAY_OF_YEAR, delta + (p_iNbSemaine - 1) * DAYS_IN_WEEK);

    return (WDDate) Allocator.create(Allocator.TYPE_DATE, NumberParser.formatDate(cal.getTime()));
  }

  /**
   * Output is a sign character followed by days padded to 7 digits and hours, minutes, seconds and
   * hundredths padded to 2 digits each, 16 characters in total, which matches the capacity of 4 <<
   * 2.
   */
  public static String getDateTimeDifference(WDDateHeure p_datHeureDebut,
      WDDateHeure p_datHeureFin) {
    long diff = p_datHeureFin.getTimeInMillis() - p_datHeureDebut.getTimeInMillis();
    WDDuree duree = new WDDuree(diff);

    StringBuffer buf = new StringBuffer(4 << 2);

    int sign;

    if (duree.isNegative()) {
      sign = -1;
      buf.append('-');
    } else {
      sign = 1;
      buf.append('+');
    }

    // Each component is multiplied by the sign, so a negative duration's components are negated
    // before padding and the leading '-' carries the sign alone.
    buf.append(NumberParser.padZero(duree.getDays() * sign, 7));
    buf.append(NumberParser.padZero(duree.getHours() * sign, 2));
    buf.append(NumberParser.padZero(duree.getMinutes() * sign, 2));
    buf.append(NumberParser.padZero(duree.getSeconds() * sign, 2));
    buf.append(NumberParser.padZero(duree.getHundredths() * sign, 2));
    return buf.toString();
  }

  /**
   * refresh(true) runs before anything else is read from the date. Tokens are matched on an
   * uppercase copy of the mask, while literal characters are copied from the original so their
   * case is kept. Longer tokens are tried first.
   */
  public static final String formatDate(WDDate p_date, final String sFormat) {
    p_date.refresh(true);
    String dest = "";

    StringBuffer buffer = new StringBuffer(dest);
    String szMasque;
    int i;
    char dateChar;
    int maskLength;
    char[] pattern = new char[4];

    // The value in table entry 14 selects the project's default date mask instead of a literal
    // format.
    if (sFormat.equals(strings[14])) {
      szMasque = WDProjet.getInstance().getFormatMasqueDate();
    } else {
      szMasque = sFormat;
    }

    // Création du masque en Majuscules afin de ne pas avoir à tester les cas
    // minuscules/majuscules
    final String szMasqueMaj = szMasque.toUpperCase();

    // Puis parcours du masque
    for (i = 0, maskLength = szMasque.length(); i < maskLength;) {
      // Récupération du caractère courant en majuscule
      dateChar = szMasqueMaj.charAt(i);
      // The month tokens come from table entries 16, 15 and 8 and are 4, 3 and 2 characters long,
      // mapping to the full name, the short name and the two-digit month.
      switch (dateChar) {
        case 'M': {
          // On teste si le code du nom du mois (4 caractères) est présent
          if (szMasqueMaj.indexOf(strings[16], i) == i) {
            buffer.append(p_date.getMonthName());
            // On saute les 4 prochains caractères
            i += 4;
          } else
          // On teste si le code du nom du mois abrégé (3 caractères) est
          // présent
          if (szMasqueMaj.indexOf(strings[15], i) == i) {
            buffer.append(p_date.getMonthShortName());
            // On saute les 3 prochains caractères
            i += 3;
          } else
          // On teste si le code du mois sur 2 chiffres (2 caractères) est
          // présent
          if (szMasqueMaj.indexOf(strings[8], i) == i) {
            buffer.append(p_date.getMonthString());
            // On saute les 2 prochains caractères
            i += 2;
          } else
          // Teste si un code (numérique) au minimum est utilisé pour le mois
          if (szMasque.indexOf("", i) == i) {
            buffer.append(p_date.getMonth());
            i++;
          } else {
            buffer.append(szMasque.charAt(i));
            i++;
          }
          break;
        }
        // 'A' and 'Y' are interchangeable, because the pattern is filled with whichever letter was
        // seen. Four letters give the full year string, two give its characters 2 and 3, and a
        // single letter is copied as a literal.
        case 'A':
        case 'Y': {
          // Motif de l'année : le caractère courant répété
          Arrays.fill(pattern, dateChar);
          // Teste si l'année sur quatre positions est dans le pattern
          if (szMasqueMaj.indexOf(new String(pattern, 0, 4), i) == i) {
            buffer.append(p_date.getYearString());
            // On se décale de 4 position
            i += 4;
          } else
          // Teste si l'année sur 2 positions est présente
          if (szMasqueMaj.indexOf(new String(pattern, 0, 2), i) == i) {
            // Année demandée sur 2 caractères : ainsi on affichera 2 caractères
            // d'année
            buffer.append(p_date.getYearString().substring(2, 4));
            // On se décale de 2 positions
            i += 2;
          } else {
            buffer.append(szMasque.charAt(i));
            i++;
          }
          break;
        }
        // 'J' and 'D' are interchangeable. Runs of 4, 3 and 2 letters give the day name, the short
        // name and the day string. A single letter is tested against the original mask, so only an
        // uppercase single letter yields the numeric day.
        case 'J':
        case 'D': {
          Arrays.fill(pattern, dateChar);
          if (szMasqueMaj.indexOf(new String(pattern, 0, 4), i) == i) {
            buffer.append(p_date.getDayName());
            i += 4;
          } else if (szMasqueMaj.indexOf(new String(pattern, 0, 3), i) == i) {
            buffer.append(p_date.getDayShortName());
            i += 3;
          } else if (szMasqueMaj.indexOf(new String(pattern, 0, 2), i) == i) {
            buffer.append(p_date.getDayString());
            i += 2;
          } else if (szMasque.indexOf(new String(pattern, 0, 1), i) == i) {
            buffer.append(p_date.getDay());
            i += 1;
          } else {
            buffer.append(szMasque.charAt(i));
            i++;
          }
          break;
        }
        // Any other character is copied unchanged, and the index advances by one.
        default:
          buffer.append(szMasque.charAt(i));
          i++;
          break;
      }
    }
    return buffer.toString();
  }

  /**
   * Walks the format with a character iterator, with pos mirroring the iterator index.
   * Multi-character tokens jump ahead with setIndex, and single characters advance with next.
   * Matching is case-sensitive, and the loop ends once next() or setIndex moves the index to the
   * end of the format.
   */
  public static final String formatDuree(WDDuree p_duree, String p_sFormat) {
    String dest = "";

    StringBuffer buffer = new StringBuffer(dest);

    int sign;

    // sign is applied to every component, so values are printed without their own minus sign; only
    // the '+' marker emits '-'.
    if (p_duree.isNegative()) {
      sign = -1;
    } else {
      sign = 1;
    }

    StringCharacterIterator sci = new StringCharacterIterator(p_sFormat);
    char next = sci.first();
    int pos = sci.getIndex();
    while (pos < sci.getEndIndex()) {
      switch (next) {
        // Days are printed unpadded, so a duration of 12 days gives "12".
        case 'J':
          buffer.append(p_duree.getDays() * sign);
          next = sci.next();
          break;
        // In order, the L tokens are checked as three-letter (milliseconds, 3 digits, table entry
        // 41), two-letter (hundredths, 2 digits, entry 40) and single (tenths, unpadded).
        case 'L':
          if (p_sFormat.indexOf(strings[41], pos) == pos) {
            buffer.append(NumberParser.padZero(p_duree.getMilliseconds() * sign, 3));
            pos += 3;
            next = sci.setIndex(pos);
          } else if (p_sFormat.indexOf(strings[40], pos) == pos) {
            buffer.append(NumberParser.padZero(p_duree.getHundredths() * sign, 2));
            pos += 2;
            next = sci.setIndex(pos);
          } else {
            buffer.append(String.valueOf(p_duree.getTenths() * sign));
            next = sci.next();
          }
          break;
        // The two-letter tokens for hours, minutes and seconds come from table entries 9, 8 and
        // 11. A lone H, M or S is copied literally.
        case 'H':
          if (p_sFormat.indexOf(strings[9], pos) == pos) {
            buffer.append(NumberParser.padZero(p_duree.getHours() * sign, 2));
            pos += 2;
            next = sci.setIndex(pos);
          } else {
            buffer.append(next);
            next = sci.next();
          }
          break;
        case 'M':
          if (p_sFormat.indexOf(strings[8], pos) == pos) {
            buffer.append(NumberParser.padZero(p_duree.getMinutes() * sign, 2));
            pos += 2;
            next = sci.setIndex(pos);
          } else {
            buffer.append(next);
            next = sci.next();
          }
          break;
        case 'S':
          if (p_sFormat.indexOf(strings[11], pos) == pos) {
            buffer.append(NumberParser.padZero(p_duree.getSeconds() * sign, 2));
            pos += 2;
            next = sci.setIndex(pos);
          } else {
            buffer.append(next);
            next = sci.next();
          }
          break;
        // '+' prints '-' for a negative duration and nothing for a positive one.
        case '+':
          if (sign < 0) {
            buffer.append('-');
          }
          next = sci.next();
          break;
        default:
          buffer.append(next);
          next = sci.next();
          break;
      }
      pos = sci.getIndex();
    }

    return buffer.toString();
  }

  /**
   * Hundredths are cut to at most two fraction characters. A null or empty mask returns "", and
   * table entry 14 switches to the project's default time mask.
   */
  public static final String formatHeure(WDHeure heure, String p_sFormat) {
    // Nombre de caractères gardés pour les centièmes de secondes
    int index = Math.min(heure.getFractionString().length(), 2);
    String dest = "";
    if (p_sFormat != null && !p_sFormat.equals("")) {
      if (p_sFormat.equals(strings[14])) {
        p_sFormat = WDProjet.getInstance().getFormatMasqueHeure();
      }
      int currentHour = heure.getHour();

      String szHeureRef = strings[12];

      // When the uppercase mask contains the marker in table entry 13, the hour is converted to
      // 12-hour form. For example, 13 becomes 1 with entry 10, 12 stays 12 with entry 10, and 0
      // becomes 12 with entry 12.
      if (p_sFormat.toUpperCase().indexOf(strings[13]) >= 0) {
        if (currentHour >= 12) {
          szHeureRef = strings[10];
          if (currentHour > 12) {
            currentHour -= 12;
          }
        } else if (currentHour == 0) {
          currentHour = 12;
        }

        p_sFormat = StringUtils.replace(p_sFormat, strings[13], szHeureRef,
            true);
      }

      // Remplacement des heures, minutes et secondes
      dest = StringUtils.replace(p_sFormat, strings[9],
          NumberParser.padZero(currentHour, 2), true);
      // Table entry 8 serves here as the minute token, while formatDate uses the same entry as its
      // two-digit month token.
      dest = StringUtils.replace(dest, strings[8], heure.getMinuteString(),
          true);
      dest = StringUtils.replace(dest, strings[11], heure.getSecondString(),
          true);
      // Remplacement des centiemes de secondes
      dest = StringUtils.replace(dest, strings[7],
          heure.getFractionString().substring(0, index), true);
    }
    return dest;
  }

  /**
   * Takes Calendar weekday constants (Sunday = 1), while the project list is indexed from 0
   * starting with Sunday. Each case needs at least as many names as its constant; Wednesday (4)
   * needs four names and returns nomsJours[3]. A shorter list falls back to a resource message.
   * Values outside 1..7 give "".
   */
  public static final String getDayName(final int iJourSemaine) {
    String nomsJoursValeur = "";
    String[] nomsJours = null;
    String dest = "";
    nomsJoursValeur = WDProjet.getInstance().getJourSemaine();

    if (nomsJoursValeur != null) {
      nomsJours = StringUtils.splitList(nomsJoursValeur);
    }
    switch (iJourSemaine) {
      case Calendar.SUNDAY:
        dest = nomsJours != null && nomsJours.length >= Calendar.SUNDAY ? nomsJours[0]
            : WDResMessages.getFormattedMessage(strings[4]);
        break;
      case Calendar.MONDAY:
        dest = nomsJours != null && nomsJours.length >= Calendar.MONDAY ? nomsJours[1]
            : WDResMessages.getFormattedMessage(strings[5]);
        break;
      case Calendar.TUESDAY:
        dest = nomsJours != null && nomsJours.length >= Calendar.TUESDAY ? nomsJours[2]
            : WDResMessages.getFormattedMessage(strings[1]);
        break;
      case Calendar.WEDNESDAY:
        dest = nomsJours != null && nomsJours.length >= Calendar.WEDNESDAY ? nomsJours[3]
            : WDResMessages.getFormattedMessage(strings[3]);
        break;
      case Calendar.THURSDAY:
        dest = nomsJours != null && nomsJours.length >= Calendar.THURSDAY ? nomsJours[4]
            : WDResMessages.getFormattedMessage(strings[2]);
        break;
      case Calendar.FRIDAY:
        dest = nomsJours != null && nomsJours.length >= Calendar.FRIDAY ? nomsJours[5]
            : WDResMessages.getFormattedMessage(strings[6]);
        break;
      case Calendar.SATURDAY:
        dest = nomsJours != null && nomsJours.length >= Calendar.SATURDAY ? nomsJours[6]
            : WDResMessages.getFormattedMessage(strings[0]);
        break;
      default:
        dest = "";
        break;
    }

    return dest;
  }

  public static final String getDayShortName(final int iJourSemaine) {
    String dest = "";
    dest = getDayName(iJourSemaine);
    if (dest.length() > 3) {
      dest = dest.substring(0, 3) + "";
    }
    return dest;
  }

  public static final String getDayInitial(final int iJourSemaine) {
    String dest = getDayName(iJourSemaine);
    if (dest.length() > 1) {
      dest = dest.substring(0, 1);
    }
    return dest;
  }

  /**
   * Takes a 1-based month and reads the project list at month minus 1 when it holds enough names,
   * otherwise a resource message. Any number outside 1..11, including 12, 0 and 13, takes the
   * default branch and yields the twelfth name.
   */
  public static final String getMonthName(final int iNumeroMois) {
    String nomsMoisValeur = "";
    String[] nomsMois = null;
    String dest = "";
    nomsMoisValeur = WDProjet.getInstance().getMoisAnnee();
    if (nomsMoisValeur != null) {
      nomsMois = StringUtils.splitList(nomsMoisValeur);
    }

    switch (iNumeroMois) {
      case Calendar.JANUARY + 1:
        dest = nomsMois != null && nomsMois.length >= Calendar.JANUARY + 1 ? nomsMois[0]
            : WDResMessages.getFormattedMessage(strings[24]);
        break;
      case Calendar.FEBRUARY + 1:
        dest = nomsMois != null && nomsMois.length >= Calendar.FEBRUARY + 1 ? nomsMois[1]
            : WDResMessages.getFormattedMessage(strings[32]);
        break;
      case Calendar.MARCH + 1:
        dest = nomsMois != null && nomsMois.length >= Calendar.MARCH + 1 ? nomsMois[2]
            : WDResMessages.getFormattedMessage(strings[28]);
        break;
      case Calendar.APRIL + 1:
        dest = nomsMois != null && nomsMois.length >= Calendar.APRIL + 1 ? nomsMois[3]
            : WDResMessages.getFormattedMessage(strings[27]);
        break;
      case Calendar.MAY + 1:
        dest = nomsMois != null && nomsMois.length >= Calendar.MAY + 1 ? nomsMois[4]
            : WDResMessages.getFormattedMessage(strings[31]);
        break;
      case Calendar.JUNE + 1:
        dest = nomsMois != null && nomsMois.length >= Calendar.JUNE + 1 ? nomsMois[5]
            : WDResMessages.getFormattedMessage(strings[25]);
        break;
      case Calendar.JULY + 1:
        dest = nomsMois != null && nomsMois.length >= Calendar.JULY + 1 ? nomsMois[6]
            : WDResMessages.getFormattedMessage(strings[26]);
        break;
      case Calendar.AUGUST + 1:
        dest = nomsMois != null && nomsMois.length >= Calendar.AUGUST + 1 ? nomsMois[7]
            : WDResMessages.getFormattedMessage(strings[35]);
        break;
      case Calendar.SEPTEMBER + 1:
        dest = nomsMois != null && nomsMois.length >= Calendar.SEPTEMBER + 1 ? nomsMois[8]
            : WDResMessages.getFormattedMessage(strings[34]);
        break;
      case Calendar.OCTOBER + 1:
        dest = nomsMois != null && nomsMois.length >= Calendar.OCTOBER + 1 ? nomsMois[9]
            : WDResMessages.getFormattedMessage(strings[30]);
        break;
      case Calendar.NOVEMBER + 1:
        dest = nomsMois != null && nomsMois.length >= Calendar.NOVEMBER + 1 ? nomsMois[10]
            : WDResMessages.getFormattedMessage(strings[33]);
        break;
      default:
        dest = nomsMois != null && nomsMois.length >= Calendar.DECEMBER + 1 ? nomsMois[11]
            : WDResMessages.getFormattedMessage(strings[29]);
        break;
    }

    return dest;
  }

  public static String cachedDayFormat = null;
  public static String cachedMonthYear = null;

  /**
   * With language code 5, June and July keep four characters; every other case keeps three.
   */
  public static final String getMonthShortName(final int iNumeroMois) {
    String dest = getMonthName(iNumeroMois);

    if (WDProjet.getInstance().getLangueCourante() == 5
        && (iNumeroMois == Calendar.JUNE + 1 || iNumeroMois == Calendar.JULY + 1)) {
      if (dest.length() > 4) {
        dest = dest.substring(0, 4) + "";
      }
    } else {
      if (dest.length() > 3) {
        dest = dest.substring(0, 3) + "";
      }
    }
    return dest;
  }

  /**
   * Converts a Calendar weekday (Sunday = 1) to the class's Monday-first numbering; for example,
   * Calendar.MONDAY (2) becomes 1. Any value not matched, including Calendar.SUNDAY, becomes
   * SUNDAY (7).
   */
  public static final byte toIsoWeekday(int calendarDayOfWeek) {
    int nReturn = 0;
    switch (calendarDayOfWeek) {
      case Calendar.MONDAY:
        nReturn = MONDAY;
        break;
      case Calendar.TUESDAY:
        nReturn = TUESDAY;
        break;
      case Calendar.WEDNESDAY:
        nReturn = WEDNESDAY;
        break;
      case Calendar.THURSDAY:
        nReturn = THURSDAY;
        break;
      case Calendar.FRIDAY:
        nReturn = FRIDAY;
        break;
      case Calendar.SATURDAY:
        nReturn = SATURDAY;
        break;
      default:
        nReturn = SUNDAY;
        break;
    }

    return (byte) nReturn;
  }

  /**
   * Inverse of toIsoWeekday; any number outside 1..6 becomes Calendar.SUNDAY.
   */
  public static final int fromIsoWeekday(int iIsoWeekday) {
    int dest = Calendar.SUNDAY;
    switch (iIsoWeekday) {
      case MONDAY:
        dest = Calendar.MONDAY;
        break;
      case TUESDAY:
        dest = Calendar.TUESDAY;
        break;
      case WEDNESDAY:
        dest = Calendar.WEDNESDAY;
        break;
      case THURSDAY:
        dest = Calendar.THURSDAY;
        break;
      case FRIDAY:
        dest = Calendar.FRIDAY;
        break;
      case SATURDAY:
        dest = Calendar.SATURDAY;
        break;
      default:
        dest = Calendar.SUNDAY;
        break;
    }
    return dest;
  }

  /**
   * XORs each character in place with one of five keys chosen by position modulo 5, then returns
   * the interned string built from the altered array.
   */
  private static String decode(final char[] data) {
    int maxInd = data.length;
    for (int i = 0; maxInd > i; i++) {
      int a = 51;
      switch (i % 5) {
        case 0:
          a = 99;
          break;
        case 1:
          a = 37;
          break;
        case 2:
          a = 49;
          break;
        case 3:
          a = 93;
          break;
        default:
          break;
      }
      data[i] ^= a;
    }
    return (new String(data)).intern();
  }

  private static char[] toCharArray(final String str) {
    char[] arr = str.toCharArray();
    // Only single-character input gets this extra XOR before being handed to decode.
    if (arr.length == 1) {
      arr[0] ^= 51;
    }
    return arr;
  }

  /**
   * True when the format contains table entry 22 or 20, or fully matches the regular expressions
   * in entries 17 or 19. In addition, it must contain entry 8 and contain either entry 18 or entry
   * 21.
   */
  public static final boolean isDateFormat(String p_sFormat) {
    return ((p_sFormat.lastIndexOf(strings[22]) != -1)
        || p_sFormat.matches(strings[17]) || p_sFormat.lastIndexOf(strings[20]) != -1 || p_sFormat
        .matches(strings[19]))
        && p_sFormat.indexOf(strings[8]) != -1
        && (p_sFormat.indexOf(strings[18]) != -1 || p_sFormat
            .indexOf(strings[21]) != -1);

  }

}
