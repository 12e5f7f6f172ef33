/*
 * Drives masked keyboard entry and display of dates and times in an input field. setMode picks the
 * layout of the internal digit value, and setValue(String) compiles a display mask into a
 * per-position list of editable ranges and literals, whose sample text becomes the mask of a
 * MaskFormatter. Each keystroke goes through insertAt: the character is checked against its range,
 * the proposed selection moves, the text goes into the MaskFormatter, date and time are reparsed
 * from the formatted text, and an internal value is pushed to the field. In the other direction,
 * setValueFrom decodes an internal value by mode into date and time, and formatText renders them
 * back through the mask. Token strings, digit bounds, AM/PM markers and mode labels come from a
 * static table filled when the class loads.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDHeure;
import fr.pcsoft.wdjava.ui.champs.InputField;
import fr.pcsoft.wdjava.ui.champs.EditableField;
import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.core.debug.DebugLog;

import java.text.StringCharacterIterator;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Implémentation d'un éditeur date - heure avec des masques.
 */
public class DateTimeEditor implements TextEditor {

	/**
	 * Slot codes identify what each editable range of the mask holds. Their numeric order matters:
	 * appendSlot keeps the highest date code and the highest time code it sees. buildInternalValue
	 * compares that highest time code with SLOT_MINUTE, SLOT_SECOND, SLOT_CENTISECOND and
	 * SLOT_MILLISECOND to decide which trailing time parts were present in the mask.
	 */
	private static final int SLOT_YEAR2 = 1;
	/**
	 * Mode codes select the layout of the internal value that setValueFrom decodes and
	 * buildInternalValue produces; parseMode maps a label to one of them and getTypeLabel maps
	 * back.
	 */
	public static final int MODE_DATE_DDMMYY = 5;
	public static final int MODE_TIME_HHMM = 9;
	public static final int MODE_DATE_MMDDYY = 7;
	private static final int SLOT_DAY_SHORT_NAME = 7;
	private static final int SLOT_YEAR4 = 0;
	private static final int MAX_YEAR = 2089;
	public static final int MODE_DATETIME = 8;
	private static final int SLOT_MONTH_NAME = 2;
	private static final int SLOT_MONTH = 5;
	private static final int SLOT_SECOND = 13;
	public static final int MODE_DATE_YYYY_MM_DD = 3;
	public static final int MODE_DATE_DDMMYYYY = 4;
	private static final int BASE_YEAR = 1900;
	private static final int SLOT_DAY = 9;
	private static final int SLOT_CENTISECOND = 14;
	private static final int SLOT_MINUTE = 12;
	private static final int SLOT_HOUR = 11;
	private static final int SLOT_MILLISECOND = 17;
	public static final int MODE_TIME_HH_MM_SS = 12;
	public static final int MODE_DATE_MMDDYYYY = 6;
	private static final int SLOT_DAY_NAME = 6;
	private static final int SLOT_MONTH2 = 4;
	private static final int SLOT_MONTH_SHORT_NAME = 3;
	private static final int SLOT_HOUR2 = 10;
	public static final int MODE_DATE_YYYYMMDD = 1;
	public static final int MODE_TIME_HHMMSSCC = 11;
	public static final int MODE_TIME_HHMMSS = 10;
	public static final int MODE_DATETIME_MILLIS = 14;
	private static final int SLOT_AMPM = 16;
	public static final int MODE_DATE_DD_MM_YYYY = 13;
	public static final int MODE_DATE_YYMMDD = 2;
	/**
	 * Marks a position of the formatted text that holds no typed character yet; parseDate,
	 * parseTime and the digit checks test for it to tell filled positions from blank ones.
	 */
	public static final char PLACEHOLDER_CHAR = '_';
	public static final int MODE_NONE = 0;
	private static final int SLOT_DAY2 = 8;
	private static final int SLOT_RESERVED = 15;
	/**
	 * Format keys compared in setValue: the date, time and date-time keys are replaced by the
	 * project's masks, and the special key switches the editor to relative date formatting.
	 */
	public static final String DATETIME_FORMAT_KEY;
	public static final String TIME_FORMAT_KEY;
	public static final String SPECIAL_FORMAT_KEY;
	public static final String DATE_FORMAT_KEY;
	/**
	 * Token strings, digit bounds, AM/PM markers and mode labels, filled by the static initializer
	 * and read by fixed index throughout the class.
	 */
	private static final String[] STRINGS;
	/**
	 * Display mask last given to setValue; compilePattern reads it, and formatText renders with it
	 * unless another editor is passed.
	 */
	private String pattern = "";
	/**
	 * Sample text built alongside slots by appendSlot, one character per position, trimmed by
	 * compilePattern and handed to the MaskFormatter as its mask.
	 */
	private StringBuffer text = new StringBuffer("");
	/**
	 * True for a date editor and false for a time-only editor, as chosen by the constructor;
	 * bDateTime is set later by setMode for the two date-time modes. Many branches test both flags
	 * and treat bDate && !bDateTime as a pure date editor.
	 */
	private boolean bDate = true;
	private boolean bDateTime = false;
	private final int zeroOffset = 0;
	/**
	 * One entry per mask position: null for a literal character, otherwise the CursorRange owning
	 * that position, repeated once per character of the range. After compilePattern the list
	 * starts at the first range, so list indexes equal offsets into the formatted text.
	 */
	private ArrayList slots = new ArrayList();
	/**
	 * Index, in the untrimmed slot list, of the first editable range; insertionStart is the
	 * matching index in the sample text. CursorRange positions keep untrimmed indexes, so the code
	 * subtracts firstSlot to get offsets in the trimmed list and the formatted text.
	 */
	private int firstSlot = -1;
	private int insertionStart = -1;
	/**
	 * Exclusive end of the last editable range in the untrimmed slot list; textend is the same end
	 * in the sample text. compilePattern drops the positions past them, such as trailing literals.
	 */
	private int slotEnd = -1;
	private int textend = -1;
	/**
	 * Selection proposed after an insertion, read by the control through getSelectionStart and
	 * getSelectionEnd; the format methods and advanceCursor set them as a side effect.
	 */
	private int selStart = 0;
	private int selEnd = 0;
	/**
	 * Values reparsed from the formatted text after each edit, or decoded by setValueFrom. A null
	 * value means the part is not valid yet, and then buildInternalValue and formatText give an
	 * empty result for the editor's main part.
	 */
	private WDDate date = null;
	private WDHeure time = null;
	/**
	 * Internal value layout: the constructor defaults it to a date or a time layout, and setMode
	 * replaces it.
	 */
	private int mode = MODE_DATE_YYYYMMDD;
	/**
	 * Set from the mask by detectAmPm; it enables A/P keystrokes, the 12-hour checks on hours, and
	 * the 12-hour conversion when decoding and parsing.
	 */
	private boolean isAmPm = false;
	/**
	 * True when the mask matches either regular expression tested by isDateFormat or isTimeFormat.
	 * It turns month names into non-editable name slots, and it keeps their digits out of the
	 * internal text built by formatText.
	 */
	private boolean bShortYear = false;
	/**
	 * Highest date and highest time slot codes met while compiling the mask, or -1 before any;
	 * only timeSpan is read, by buildInternalValue.
	 */
	private int dateSpan = -1;
	private int timeSpan = -1;
	/**
	 * Non-null after setValue receives the special key; formatText and buildInternalValue then
	 * take the relative-format path.
	 */
	private RelativeDateFormatter relativeDateFormatter = null;
	/**
	 * Set when the mask came from the project's date mask or time mask alone; exposed by
	 * isSingleField.
	 */
	private boolean singleField = false;
	/**
	 * Field that receives each new internal value through modifValeurInterne; setValue(String,
	 * boolean) also casts it to EditableField.
	 */
	private InputField control;
	/**
	 * Holds the formatted text under the compiled mask; insertions, the caret position, and the
	 * text parsed back into date and time all go through it. It is null after reset or once the
	 * special key has been set.
	 */
	private MaskFormatter textState;

	static {
		// Each entry is the decoded form of its source characters, passed through toDecodableChars
		// and decodeString. The four format keys are decoded the same way, and the array is
		// published to STRINGS only after all 77 entries are filled.
		String[] strings = new String[77];
		DATETIME_FORMAT_KEY = decodeString(toDecodableChars(""));
		TIME_FORMAT_KEY = decodeString(toDecodableChars(""));
		SPECIAL_FORMAT_KEY = decodeString(toDecodableChars(""));
		DATE_FORMAT_KEY = decodeString(toDecodableChars(""));
		strings[0] = decodeString(toDecodableChars(""));
		strings[1] = decodeString(toDecodableChars(""));
		strings[2] = decodeString(toDecodableChars(""));
		strings[3] = decodeString(toDecodableChars(""));
		strings[4] = decodeString(toDecodableChars(""));
		strings[5] = decodeString(toDecodableChars(""));
		strings[6] = decodeString(toDecodableChars(""));
		strings[7] = decodeString(toDecodableChars(""));
		strings[8] = decodeString(toDecodableChars(""));
		strings[9] = decodeString(toDecodableChars(""));
		strings[10] = decodeString(toDecodableChars(""));
		strings[11] = decodeString(toDecodableChars(""));
		strings[12] = decodeString(toDecodableChars(""));
		strings[13] = decodeString(toDecodableChars(""));
		strings[14] = decodeString(toDecodableChars(""));
		strings[15] = decodeString(toDecodableChars(""));
		strings[16] = decodeString(toDecodableChars(""));
		strings[17] = decodeString(toDecodableChars(""));
		strings[18] = decodeString(toDecodableChars(""));
		strings[19] = decodeString(toDecodableChars(""));
		strings[20] = decodeString(toDecodableChars(""));
		strings[21] = decodeString(toDecodableChars(""));
		strings[22] = decodeString(toDecodableChars(""));
		strings[23] = decodeString(toDecodableChars(""));
		strings[24] = decodeString(toDecodableChars(""));
		strings[25] = decodeString(toDecodableChars(""));
		strings[26] = decodeString(toDecodableChars(""));
		strings[27] = decodeString(toDecodableChars(""));
		strings[28] = decodeString(toDecodableChars(""));
		strings[29] = decodeString(toDecodableChars(""));
		strings[30] = decodeString(toDecodableChars(""));
		strings[31] = decodeString(toDecodableChars(""));
		strings[32] = decodeString(toDecodableChars(""));
		strings[33] = decodeString(toDecodableChars(""));
		strings[34] = decodeString(toDecodableChars(""));
		strings[35] = decodeString(toDecodableChars(""));
		strings[36] = decodeString(toDecodableChars(""));
		strings[37] = decodeString(toDecodableChars(""));
		strings[38] = decodeString(toDecodableChars(""));
		strings[39] = decodeString(toDecodableChars(""));
		strings[40] = decodeString(toDecodableChars(""));
		strings[41] = decodeString(toDecodableChars(""));
		strings[42] = decodeString(toDecodableChars(""));
		strings[43] = decodeString(toDecodableChars(""));
		strings[44] = decodeString(toDecodableChars(""));
		strings[45] = decodeString(toDecodableChars(""));
		strings[46] = decodeString(toDecodableChars(""));
		strings[47] = decodeString(toDecodableChars(""));
		strings[48] = decodeString(toDecodableChars(""));
		strings[49] = decodeString(toDecodableChars(""));
		strings[50] = decodeString(toDecodableChars(""));
		strings[51] = decodeString(toDecodableChars(""));
		strings[52] = decodeString(toDecodableChars(""));
		strings[53] = decodeString(toDecodableChars(""));
		strings[54] = decodeString(toDecodableChars(""));
		strings[55] = decodeString(toDecodableChars(""));
		strings[56] = decodeString(toDecodableChars(""));
		strings[57] = decodeString(toDecodableChars(""));
		strings[58] = decodeString(toDecodableChars(""));
		strings[59] = decodeString(toDecodableChars(""));
		strings[60] = decodeString(toDecodableChars(""));
		strings[61] = decodeString(toDecodableChars(""));
		strings[62] = decodeString(toDecodableChars(""));
		strings[63] = decodeString(toDecodableChars(""));
		strings[64] = decodeString(toDecodableChars(""));
		strings[65] = decodeString(toDecodableChars(""));
		strings[66] = decodeString(toDecodableChars(""));
		strings[67] = decodeString(toDecodableChars(""));
		strings[68] = decodeString(toDecodableChars(""));
		strings[69] = decodeString(toDecodableChars(""));
		strings[70] = decodeString(toDecodableChars(""));
		strings[71] = decodeString(toDecodableChars(""));
		strings[72] = decodeString(toDecodableChars(""));
		strings[73] = decodeString(toDecodableChars(""));
		strings[74] = decodeString(toDecodableChars(""));
		strings[75] = decodeString(toDecodableChars(""));
		strings[76] = decodeString(toDecodableChars(""));
		STRINGS = strings;
	}

	/**
	 * This editor has no default offset, so it returns zero.
	 */
	public int getDefaultOffset() {
		return 0;
	}

	/**
	 * Builds a date editor with the year-month-day layout, or a time editor with the
	 * hour-minute-second layout. setMode and setValue must follow, since the mask and the
	 * date-time flag are not set here.
	 */
	public DateTimeEditor(InputField ctrl, boolean dateonly) {
		bDate = dateonly;
		control = ctrl;
		if (bDate) {
            mode = MODE_DATE_YYYYMMDD;
        } else {
            mode = MODE_TIME_HHMMSS;
        }
		textState = new MaskFormatter();
	}

	/**
	 * Checks the typed character c at cursorPosition, an offset in the trimmed slot list, and
	 * returns the text to insert. It returns the empty string to refuse the key, or STRINGS[59] as
	 * a marker that insertAt treats as a pure cursor move. The format method it chooses also sets
	 * selStart and selEnd.
	 */
	private String formatChar(char c, int cursorPosition) {
		String ret = "";
		if (cursorPosition < 0 || cursorPosition >= slots.size()) {
			return "";
		}
		CursorRange currentRange = ((CursorRange) slots.get(cursorPosition));
		// si c'est un séparateur
		if (c == '/' || c == ' ' || c == ':') {
			// A separator keystroke inserts nothing; it only selects the next range, so the user
			// can skip the rest of a partly typed field.
			advanceCursor(cursorPosition, currentRange);
			return STRINGS[59];
		}
		// si ce n'est pas un chiffre
		if (!Character.isDigit(c) && (!isAmPm || (Character
				.toUpperCase(c) != 'P' && Character.toUpperCase(c) != 'A'))) {
			// Any character other than a digit is refused, except A or P in either case when the
			// mask has an AM/PM marker.
			return "";
		}
		// A null entry is a literal position, where nothing can be typed.
		if (currentRange == null) {
			return ret;
		}
		// Converts the trimmed cursor offset to an index inside the range: adding firstSlot gives
		// the untrimmed index, and the range position is its untrimmed start. For example, with
		// firstSlot 2, a range starting at 5 and cursor 4, the result is 4 + 2 - 5 = 1, the
		// range's second character.
		int digitPosition = cursorPosition + this.firstSlot
				- currentRange.getPosition();
		// Name slots (day or month names) and any other code fall to the default case and take no
		// input.
		switch (currentRange.getSlotType()) {
			case SLOT_YEAR4:
				ret = formatYear4(c, currentRange, cursorPosition,
						digitPosition);
				break;
			case SLOT_YEAR2:
				ret = formatYear2(c, currentRange, cursorPosition, digitPosition);
				break;
			case SLOT_MONTH2:
			case SLOT_MONTH:
				ret = formatMonthDigit(c, currentRange, cursorPosition, digitPosition);
				break;
			case SLOT_DAY2:
			case SLOT_DAY:
				ret = formatDay(c, currentRange, cursorPosition, digitPosition);
				break;
			case SLOT_HOUR2:
			case SLOT_HOUR:
				ret = formatHour(c, currentRange, cursorPosition, digitPosition);
				break;
			case SLOT_MINUTE:
			case SLOT_SECOND:
				ret = formatMinuteOrSecond(c, currentRange, cursorPosition, digitPosition);
				break;
			case SLOT_CENTISECOND:
				ret = formatCentisecond(c, currentRange, cursorPosition, digitPosition);
				break;
			case SLOT_AMPM:
				ret = formatAmPm(c, currentRange, cursorPosition, digitPosition);
				break;
			case SLOT_MILLISECOND:
				ret = formatMillisecond(c, currentRange, cursorPosition, digitPosition);
				break;
			default:
				ret = "";
				break;
		}
		return ret;
	}

	/**
	 * Checks one digit of a four-digit year. On the first position, '1' or '2' is kept and the
	 * caret moves one place. '0' or '3' to '9' is returned behind a fixed prefix from STRINGS, and
	 * the selection jumps to the year's fourth position (cursor + 3). Later positions take any
	 * character that reaches this method.
	 */
	public String formatYear4(char c, CursorRange range,
	                                int cursorPosition, int digitPosition) {
		if (digitPosition == 0) {
			switch (c) {
				case '0':
					selStart = cursorPosition + 3;
					selEnd = cursorPosition + 4;
					return STRINGS[61] + c;
				case '1':
				case '2':
					selStart = cursorPosition + 1;
					selEnd = cursorPosition + 2;
					return "" + c;
				case '3':
				case '4':
				case '5':
				case '6':
				case '7':
				case '8':
				case '9':
					selStart = cursorPosition + 3;
					selEnd = cursorPosition + 4;
					return STRINGS[75] + c;
				default:
					break;
			}
		}
		// Positions 1 and 2 select the next position; position 3 is the last of the year, so the
		// next range is selected.
		if (digitPosition < 3) {
			selStart = cursorPosition + 1;
			selEnd = cursorPosition + 2;
		} else {
			advanceCursor(cursorPosition, range);
		}
		return "" + c;
	}

	/**
	 * Two-digit year: the first digit and the whole value are checked against the bounds
	 * STRINGS[31] and STRINGS[32].
	 */
	public String formatYear2(char c, CursorRange range, int cursorPosition,
	                           int digitPosition) {
		return formatInRange(c, range, cursorPosition, digitPosition, STRINGS[31], STRINGS[32]);
	}

	/**
	 * Réalise l'insertion d'un caractère dans une range déterminée.
	 *
	 * @param c              le caractère à insérer
	 * @param range          la range dans laquelle se fait l'insertion
	 * @param cursorPosition la position d'insertion
	 * @param digitPosition  la position du caractère dans la range
	 * @param minimum        les caractères minimaux de la range
	 * @param maximum        les caractères maximaux de la range
	 * @return le texte à insérer
	 */
	public String formatInRange(char c, CursorRange range, int cursorPosition,
	                             int digitPosition, String minimum, String maximum) {
		// The bounds are strings of the range's width, indexed by digitPosition. A digitPosition
		// past their length throws, and the catch turns that into a refusal.
		String ret = "";
		try {
			int caractereCount = range.getLength();
			char minChar = minimum.charAt(digitPosition);
			char maxChar = maximum.charAt(digitPosition);
			// A first digit inside [minChar, maxChar] is kept and the caret moves one place.
			// Outside that span, a one-character range refuses the digit. Otherwise the minimum's
			// first character is put in front, so the typed digit lands on the second position.
			// The selection then skips past it when the width is above two, or moves to the next
			// range when the width is two.
			if (digitPosition == 0) {
				if (c >= minChar && c <= maxChar) {
					selStart = cursorPosition + 1;
					selEnd = cursorPosition + 2;
					ret = "" + c;
				} else {
					if (caractereCount == 1) {
						return "";
					} else if (caractereCount > 2) {
						selStart = cursorPosition + 2;
						selEnd = cursorPosition + 3;
					} else {
						advanceCursor(cursorPosition, range);
					}
					ret = "" + minimum.charAt(0) + c;
				}
			} else {
				// For a later digit, the characters already in the range up to the cursor are read
				// back from the formatted text and c is appended, so typing '7' after '2' gives
				// "27".
				String textToCheck = textState.getFormattedText().substring(
						cursorPosition - digitPosition, cursorPosition)
						+ c;
				// The candidate goes through StringUtils.padRight with the range width and is
				// compared as an integer with the whole maximum; the minimum is not consulted
				// here. An accepted digit that fills the range selects the next range, otherwise
				// the caret moves one place. A refused digit leaves ret empty.
				if (Integer.parseInt(StringUtils.padRight(textToCheck, caractereCount, "")) <= Integer.parseInt(maximum)) {
					if (digitPosition + 1 < caractereCount) {
						selStart = cursorPosition + 1;
						selEnd = cursorPosition + 2;
						ret = "" + c;
					} else {
						advanceCursor(cursorPosition, range);
						ret = "" + c;
					}
				}
			}
		} catch (Exception e) {
		}
		return ret;
	}

	/**
	 * Selects the whole of the first range found at or after cursorPosition that differs from the
	 * current one, so the next typed digit replaces it. For example, with slots [R,R,null,S,S] and
	 * the cursor at 1 in R: index 2 is null and index 3 is S, so the selection becomes 3..5.
	 */
	private void advanceCursor(int cursorPosition, CursorRange range) {
		int cP = 0;
		for (cP = cursorPosition; cP < slots.size(); cP++) {
			CursorRange nextRange = (CursorRange) slots.get(cP);
			if (nextRange != null && nextRange != range) {
				selStart = cP;
				selEnd = nextRange.getLength() + cP;
				break;
			}
		}
		// When no later range exists, the caret is placed length characters after the cursor,
		// which is the end of the range when the cursor is on its first position.
		if (cP == slots.size()) {
			selStart = range.getLength() + cursorPosition;
			selEnd = range.getLength() + cursorPosition;
		}
	}

	/**
	 * Accepts a one- or two-digit month; it is also used for 12-hour hours. A first digit of '0'
	 * or '1' waits for a second digit, and any other digit is a complete month, so the next range
	 * is selected. The second digit must make 1 to 12 with the first: '1','2' gives 12 and passes;
	 * '1','3' gives 13 and '0','0' gives 0, both refused.
	 */
	public String formatMonthDigit(char c, CursorRange range,
	                                int cursorPosition, int digitPosition) {
		try {
			if (digitPosition == 0) {
				if (c == '0' || c == '1') {
					selStart = cursorPosition + 1;
					selEnd = cursorPosition + 2;
					return "" + c;
				} else {
					advanceCursor(cursorPosition, range);
					return "" + c;
				}
			}
			// Reads the range's first character from the formatted text; range.getPosition() -
			// firstSlot is the start of the range in trimmed coordinates.
			char prevChar = textState.getFormattedText().charAt(
					range.getPosition() - firstSlot);
			// If the first position is still blank, the digit is refused and the caret stays at
			// the cursor.
			if (prevChar != PLACEHOLDER_CHAR) {
				int month = Integer.parseInt("" + prevChar + c);
				if (month > 0 && month <= 12) {
					advanceCursor(cursorPosition, range);
					return "" + c;
				}
				return "";
			}
		} catch (Exception e) {
			selStart = cursorPosition;
			selEnd = cursorPosition;
			return "";
		}
		selStart = cursorPosition;
		selEnd = cursorPosition;
		return "";
	}

	/**
	 * Same scheme as formatMonthDigit with the range 1 to 31. A first digit '0' to '3' waits for a
	 * second one, while '4' to '9' completes the day at once. '3' then '5' gives 35 and is
	 * refused. The day limit of a particular month is not checked here, and any exception leaves
	 * an empty result.
	 */
	public String formatDay(char c, CursorRange range, int cursorPosition,
	                         int digitPosition) {
		String ret = "";
		try {
			if (digitPosition == 0) {
				if (c == '1' || c == '2' || c == '3' || c == '0') {
					selStart = cursorPosition + 1;
					selEnd = cursorPosition + 2;
					ret = "" + c;
				} else {
					advanceCursor(cursorPosition, range);
					ret = "" + c;
				}
			} else {
				// A blank first position, or a value outside 1..31, leaves ret empty, so insertAt
				// refuses the key.
				char prevChar = textState.getFormattedText().charAt(
						range.getPosition() - firstSlot);
				if (prevChar != PLACEHOLDER_CHAR) {
					int day = Integer.parseInt("" + prevChar + c);
					if (day > 0 && day <= 31) {
						advanceCursor(cursorPosition, range);
						ret = "" + c;
					}
				}
			}
		} catch (Exception e) {
		}
		return ret;
	}

	/**
	 * Picks the rule from the mask kind. With an AM/PM marker, a one-or-two-digit hour reuses the
	 * 1..12 month rule, and a two-digit hour uses the bounds STRINGS[60] and STRINGS[62]. Without
	 * a marker, the bounds STRINGS[31] and STRINGS[63] apply.
	 */
	public String formatHour(char c, CursorRange range, int cursorPosition,
	                          int digitPosition) {
		return isAmPm ? range.getSlotType() == SLOT_HOUR ? formatMonthDigit(c,
				range, cursorPosition, digitPosition) : formatInRange(c, range,
				cursorPosition, digitPosition, STRINGS[60], STRINGS[62])
				: formatInRange(c, range, cursorPosition, digitPosition, STRINGS[31], STRINGS[63]);
	}

	/**
	 * Minutes and seconds share the bounds STRINGS[31] and STRINGS[33] through formatInRange.
	 */
	public String formatMinuteOrSecond(char c, CursorRange range,
	                                int cursorPosition, int digitPosition) {
		return formatInRange(c, range, cursorPosition, digitPosition, STRINGS[31], STRINGS[33]);
	}

	/**
	 * Centiseconds use the same bounds as the two-digit year.
	 */
	public String formatCentisecond(char c, CursorRange range, int cursorPosition,
	                            int digitPosition) {
		return formatInRange(c, range, cursorPosition, digitPosition, STRINGS[31], STRINGS[32]);
	}

	/**
	 * Only the first position of the AM/PM range takes input: A or P in either case returns the
	 * matching marker from STRINGS and selects the next range. parseTime, formatText and
	 * buildInternalValue compare against the same two markers.
	 */
	public String formatAmPm(char c, CursorRange range, int cursorPosition,
	                          int digitPosition) {
		if (digitPosition == 0) {
			if (Character.toUpperCase(c) == 'A') {
				advanceCursor(cursorPosition, range);
				return STRINGS[29];
			} else if (Character.toUpperCase(c) == 'P') {
				advanceCursor(cursorPosition, range);
				return STRINGS[28];
			}
		}
		return "";
	}

	/**
	 * Three-digit milliseconds, bounded by STRINGS[0] and STRINGS[1]; a first digit outside its
	 * span is prefixed, and the selection moves two places.
	 */
	public String formatMillisecond(char c, CursorRange range,
	                                 int cursorPosition, int digitPosition) {
		return formatInRange(c, range, cursorPosition, digitPosition, STRINGS[0],
				STRINGS[1]);
	}

	/**
	 * Appends one token of the mask. A null cx adds a literal position; otherwise the range is
	 * placed at the current end of slots and gets one slot entry per editable character. Every
	 * date or time range also raises dateSpan or timeSpan to its code, including name ranges that
	 * get no positions.
	 */
	private void appendSlot(CursorRange cx, char c) {
		// sauvegarde des type de champ (heure, date ... )
		if (cx != null) {
			switch (cx.getSlotType()) {
				case SLOT_YEAR4:
				case SLOT_YEAR2:
				case SLOT_MONTH_NAME:
				case SLOT_MONTH_SHORT_NAME:
				case SLOT_MONTH2:
				case SLOT_MONTH:
				case SLOT_DAY_NAME:
				case SLOT_DAY_SHORT_NAME:
				case SLOT_DAY2:
				case SLOT_DAY:
					dateSpan = Math.max(dateSpan, cx.getSlotType());
					break;
				case SLOT_HOUR2:
				case SLOT_HOUR:
				case SLOT_MINUTE:
				case SLOT_SECOND:
				case SLOT_CENTISECOND:
				case SLOT_MILLISECOND:
					timeSpan = Math.max(timeSpan, cx.getSlotType());
					break;
				default:
					break;
			}
		}

		// Literal character: a null slot keeps slots and text aligned, so the position can be
		// skipped but not typed into.
		if (cx == null) {
			slots.add(null);
			if (isMaskChar(c)) {
                text.append("").append(c);
            } else {
                text.append(c);
            }
			return;
		}
		// Each editable case records the start of the first range once, and moves slotEnd and
		// textend to the end of this range. After the whole mask, they bound the span from the
		// first range to the last.
		switch (cx.getSlotType()) {
			case SLOT_YEAR4: {
				if (this.firstSlot == -1) {
					this.firstSlot = slots.size();
					this.insertionStart = text.length();
				}
				this.slotEnd = slots.size() + cx.getLength();
				this.textend = text.length() + cx.getLength();
				// setPosition stores the untrimmed start index; every reader subtracts firstSlot
				// from it.
				cx.setPosition(slots.size());
				slots.add(cx);
				slots.add(cx);
				slots.add(cx);
				slots.add(cx);
				// Four slot entries for the year, with a fixed sample from STRINGS[65] in the
				// text.
				text.append(STRINGS[65]);
				break;
			}
			case SLOT_YEAR2:
			case SLOT_MONTH2:
			case SLOT_DAY2:
			case SLOT_HOUR2:
			case SLOT_MINUTE:
			case SLOT_SECOND:
			case SLOT_CENTISECOND:
			case SLOT_MILLISECOND: {
				if (this.firstSlot == -1) {
					this.firstSlot = slots.size();
					this.insertionStart = text.length();
				}
				this.slotEnd = slots.size() + cx.getLength();
				this.textend = text.length() + cx.getLength();
				cx.setPosition(slots.size());
				// Fixed-width numeric ranges get exactly getLength() slot entries.
				for (int i = 0; i < cx.getLength(); i++) {
					slots.add(cx);
					text.append("");
				}
				break;
			}
			// One-or-two-digit ranges still reserve two positions, with the sample text from
			// STRINGS[66].
			case SLOT_MONTH:
			case SLOT_DAY:
			case SLOT_HOUR: {
				if (this.firstSlot == -1) {
					this.firstSlot = slots.size();
					this.insertionStart = text.length();
				}
				this.slotEnd = slots.size() + cx.getLength();
				this.textend = text.length() + cx.getLength();
				cx.setPosition(slots.size());
				slots.add(cx);
				slots.add(cx);
				text.append(STRINGS[66]);
				break;
			}
			// The AM/PM range reserves two positions, with the sample text from STRINGS[64].
			case SLOT_AMPM: {
				if (this.firstSlot == -1) {
					this.firstSlot = slots.size();
					this.insertionStart = text.length();
				}
				this.slotEnd = slots.size() + cx.getLength();
				this.textend = text.length() + cx.getLength();
				cx.setPosition(slots.size());
				slots.add(cx);
				slots.add(cx);
				text.append(STRINGS[64]);
				break;
			}
			// Day and month name codes land here: they add nothing to slots or text, so names are
			// display-only and take no cursor positions.
			default:
				break;
		}
	}

	/**
	 * Year string of a newly built WDDate; parseDate falls back to it when the mask holds no
	 * filled year.
	 */
	private String currentYear() {
		return new WDDate().getYearString();
	}

	/**
	 * True for the two modes whose internal value carries both date and time; setMode copies it
	 * into bDateTime.
	 */
	private boolean isDateTimeMode() {
		return mode == MODE_DATETIME
				|| mode == MODE_DATETIME_MILLIS;
	}

	/**
	 * Month string of a newly built WDDate; parseDate falls back to it when no month was typed.
	 */
	private String currentMonth() {
		return new WDDate().getMonthString();
	}

	// indique si la saisie contient assez de caractères pour le mode courant
	private boolean isInputComplete(String s) {
		// Minimum input length for the current mode. The value 8 is kept for the eight-digit date
		// modes and for both eight-character time modes, and unknown modes need nothing. For
		// example, MODE_DATETIME needs 14 characters and MODE_TIME_HHMM needs 4.
		int required = 8;
		switch (mode) {
			case MODE_NONE:
				required = 0;
				break;
			case MODE_DATE_YYYYMMDD:
			case MODE_DATE_DDMMYYYY:
			case MODE_DATE_MMDDYYYY:
			case MODE_TIME_HHMMSSCC:
			case MODE_TIME_HH_MM_SS:
				break;
			case MODE_DATE_YYMMDD:
				required = 6;
				break;
			case MODE_DATE_YYYY_MM_DD:
				required = 10;
				break;
			case MODE_DATE_DDMMYY:
				required = 6;
				break;
			case MODE_DATE_MMDDYY:
				required = 6;
				break;
			case MODE_DATETIME:
				required = 14;
				break;
			case MODE_TIME_HHMM:
				required = 4;
				break;
			case MODE_TIME_HHMMSS:
				required = 6;
				break;
			case MODE_DATE_DD_MM_YYYY:
				required = 10;
				break;
			case MODE_DATETIME_MILLIS:
				required = 17;
				break;
			default:
				required = 0;
				break;
		}
		return s.length() >= required;
	}

	/**
	 * Matched against the whole mask with String.matches; together with isTimeFormat it sets
	 * bShortYear in setValue.
	 */
	public boolean isDateFormat() {
		return pattern.matches(STRINGS[30]);
	}

	public boolean isTimeFormat() {
		return pattern.matches(STRINGS[76]);
	}

	public WDDate getDate() {
		return date;
	}

	public WDHeure getTime() {
		return time;
	}

	/**
	 * Renders date and time through a mask into display text and, as a side effect, loads the
	 * digits-only form into a MaskFormatter. When another editor is passed, the recursive call
	 * first renders this editor's own mask into its own MaskFormatter. The other editor's mask
	 * (its toString) is then used, and the digits go to the other editor's MaskFormatter. If that
	 * editor is in relative mode, its formatter produces the result instead.
	 */
	public String formatText(DateTimeEditor dateTimeEditor) {
		if (dateTimeEditor != null) {
			if (dateTimeEditor.relativeDateFormatter != null) {
				formatText(null);
				return applyFormat(dateTimeEditor.relativeDateFormatter);
			}
			formatText(null);
		}
		// In relative mode, the relative formatter replaces mask rendering.
		if (this.relativeDateFormatter != null) {
			return applyFormat(this.relativeDateFormatter);
		}
		// Without the part this editor is for, the MaskFormatter is cleared and nothing is shown.
		if (bDate && date == null) {
			if (textState != null) {
                textState.setText("");
            }
			return "";
		} else if (!bDate && time == null) {
			if (textState != null) {
                textState.setText("");
            }
			return "";
		}
		StringBuffer ret = new StringBuffer();
		StringBuffer internal = new StringBuffer();
		// frmt is the other editor's mask when one is given, otherwise this editor's own mask.
		String frmt = dateTimeEditor != null ? dateTimeEditor.toString() : pattern;
		// fmt is the upper-cased mask. Tokens looked up in frmt must match case exactly and give
		// capitalized names. Lookups in fmt match any case and give names as WDDate returns them,
		// and the exact-case test is tried first.
		String fmt = frmt.toUpperCase();
		StringCharacterIterator sci = new StringCharacterIterator(frmt);
		// A token is found when indexOf(token, i) == i, that is when it starts at the current
		// character. setIndex then advances by the token length minus one, and the loop's next()
		// adds the last step. ret collects the display text, while internal collects only digits.
		for (char c = sci.first(); sci.getIndex() < sci.getEndIndex(); c = sci
				.next()) {
			switch (c) {
				case 'A': {
					// In a pure date editor, or when the AM/PM marker does not start here, 'A'
					// begins a year token; otherwise the time's marker is shown.
					if (bDate && !bDateTime || frmt.indexOf(STRINGS[29], sci.getIndex()) != sci.getIndex()) {
						if (bDate) {
							if (frmt.indexOf(STRINGS[40], sci.getIndex()) == sci
									.getIndex()) {
								ret.append(date.getYearString());
								internal.append(date.getYearString());
								sci.setIndex(sci.getIndex() + 3);
							} else if (frmt.indexOf(STRINGS[45], sci.getIndex()) == sci
									.getIndex()) {
								ret.append(date.getYearString().substring(2, 4));
								internal.append(date.getYearString().substring(2, 4));
								sci.setIndex(sci.getIndex() + 1);
							} else {
                                ret.append('A');
                            }
						} else {
							ret.append('A');
							internal.append(STRINGS[29]);
						}
					} else {
						// Any marker other than STRINGS[29] is shown and stored as STRINGS[28].
						if (time.getAmPm().equals(STRINGS[29])) {
							ret.append(STRINGS[29]);
							internal.append(STRINGS[29]);
						} else if (time.getAmPm().equals(STRINGS[28])) {
							ret.append(STRINGS[28]);
							internal.append(STRINGS[28]);
						} else {
							ret.append(STRINGS[28]);
							internal.append(STRINGS[28]);
						}
						sci.setIndex(sci.getIndex() + 1);
					}
					break;
				}
				// 'C' covers the fraction tokens: three digits from getFractionString, or its
				// first two. In a date-time editor without a time, placeholders keep the layout
				// width.
				case 'C':
					if (bDate && !bDateTime) {
                        ret.append('C');
                    } else if (frmt.indexOf(STRINGS[36], sci.getIndex()) == sci
							.getIndex()) {
						// millisecondes sur 3 digits
						if (bDateTime && time == null) {
							ret.append(PLACEHOLDER_CHAR).append(PLACEHOLDER_CHAR).append(PLACEHOLDER_CHAR);
						} else {
							ret.append(time.getFractionString());
							internal.append(time.getFractionString());
						}
						sci.setIndex(sci.getIndex() + 2);
					} else if (frmt.indexOf(STRINGS[43], sci.getIndex()) == sci
							.getIndex()) {
						// centièmes sur 2 digits
						if (bDateTime && time == null) {
							ret.append(PLACEHOLDER_CHAR).append(PLACEHOLDER_CHAR);
						} else {
							ret.append(time.getFractionString().substring(0, 2));
							internal.append(time.getFractionString().substring(0, 2));
						}
						sci.setIndex(sci.getIndex() + 1);
					} else {
                        ret.append('C');
                    }
					break;
				case 'D': // jour
				case 'd': // jour
					if (bDate) {
						// Day names go to the display only. The digit forms add the two-digit day
						// string to internal, and the one-or-two-digit form shows only the second
						// character when the day is below 10.
						if (frmt.indexOf(STRINGS[57], sci.getIndex()) == sci
								.getIndex()) {
							ret.append(StringUtils.capitalize(date.getDayName()));
							sci.setIndex(sci.getIndex() + 3);
						} else if (fmt.indexOf(STRINGS[37], sci.getIndex()) == sci
								.getIndex()) {
							ret.append(date.getDayName());
							sci.setIndex(sci.getIndex() + 3);
						} else if (frmt.indexOf(STRINGS[44], sci.getIndex()) == sci
								.getIndex()) {
							ret.append(StringUtils.capitalize(date.getDayShortName()));
							sci.setIndex(sci.getIndex() + 2);
						} else if (fmt.indexOf(STRINGS[35], sci.getIndex()) == sci
								.getIndex()) {
							ret.append(date.getDayShortName());
							sci.setIndex(sci.getIndex() + 2);
						} else if (frmt.indexOf(STRINGS[48], sci.getIndex()) == sci
								.getIndex()) {
							// jour en chiffres sur 2 digits
							ret.append(date.getDayString());
							internal.append(date.getDayString());
							sci.setIndex(sci.getIndex() + 1);
						} else if (frmt.indexOf("", sci.getIndex()) == sci
								.getIndex()) {
							// jour en chiffres sur 1 ou 2 digits
							if (Integer.parseInt(date.getDayString()) < 10) {
                                ret.append(date.getDayString().charAt(1));
                            } else {
                                ret.append(date.getDayString());
                            }
							internal.append(date.getDayString());
						} else {
                            ret.append(c);
                        }
					} else {
                        ret.append(c);
                    }
					break;
				// The two-digit hour shows getHourString as is. The other form drops a leading
				// zero from the display while internal keeps two digits, so "07" shows "7" and
				// stores "07".
				case 'H':
					if (bDate && !bDateTime) {
                        ret.append('H');
                    } else if (frmt.indexOf(STRINGS[51], sci.getIndex()) == sci
							.getIndex()) {
						// heures sur 2 digits
						if (bDateTime && time == null) {
							ret.append(PLACEHOLDER_CHAR).append(PLACEHOLDER_CHAR);
						} else {
							ret.append(time.getHourString());
							internal.append(time.getHourString());
						}
						sci.setIndex(sci.getIndex() + 1);
					} else {
						// A date-time editor with no time yet shows one placeholder for the hour
						// and adds nothing to internal.
						if (bDateTime && time == null) {
							ret.append(PLACEHOLDER_CHAR);
							break;
						}
						if (Integer.parseInt(time.getHourString()) < 10) {
							ret.append(time.getHourString().charAt(1));
						} else {
							ret.append(time.getHourString());
						}
						internal.append(time.getHourString());
					}
					break;
				case 'J': // jour
				case 'j': // jour
					if (bDate) {
						if (frmt.indexOf(STRINGS[42], sci.getIndex()) == sci
								.getIndex()) {
							ret.append(StringUtils.capitalize(date.getDayName()));
							sci.setIndex(sci.getIndex() + 3);
						} else if (fmt.indexOf(STRINGS[50], sci.getIndex()) == sci
								.getIndex()) {
							ret.append(date.getDayName());
							sci.setIndex(sci.getIndex() + 3);
						} else if (frmt.indexOf(STRINGS[53], sci.getIndex()) == sci
								.getIndex()) {
							String s = StringUtils.capitalize(date.getDayShortName());
							// A trailing full stop on the short day name is removed. indexOf
							// returns the first '.', so the test holds only when that first '.' is
							// the last character.
							if (s.indexOf('.') == s.length() - 1) {
                                s = s.substring(0, s.length() - 1);
                            }
							ret.append(s);
							sci.setIndex(sci.getIndex() + 2);
						} else if (fmt.indexOf(STRINGS[58], sci.getIndex()) == sci
								.getIndex()) {
							String s = date.getDayShortName();
							if (s.indexOf('.') == s.length() - 1) {
                                s = s.substring(0, s.length() - 1);
                            }
							ret.append(s);
							sci.setIndex(sci.getIndex() + 2);
						} else if (frmt.indexOf(STRINGS[49], sci.getIndex()) == sci
								.getIndex()) {
							// jour en chiffres sur 2 digits
							ret.append(date.getDayString());
							internal.append(date.getDayString());
							sci.setIndex(sci.getIndex() + 1);
						} else if (frmt.indexOf("", sci.getIndex()) == sci
								.getIndex()) {
							// jour en chiffres sur 1 ou 2 digits
							if (Integer.parseInt(date.getDayString()) < 10) {
                                ret.append(date.getDayString().charAt(1));
                            } else {
                                ret.append(date.getDayString());
                            }
							internal.append(date.getDayString());
						} else {
                            ret.append(c);
                        }
					} else {
                        ret.append(c);
                    }
					break;
				case 'M': // mois
				case 'm': // mois
					// In a date editor, month-name tokens show the name and add the month digits
					// to internal unless bShortYear is set; STRINGS[39] means minutes only in a
					// date-time editor. In a time-only editor, STRINGS[47] is read as minutes.
					if (bDate) {
						if (frmt.indexOf(STRINGS[41], sci.getIndex()) == sci.getIndex()) {
							ret.append(StringUtils.capitalize(date.getMonthName()));
							if (!bShortYear) {
                                internal.append(date.getMonthString());
                            }
							sci.setIndex(sci.getIndex() + 3);
						} else if (fmt.indexOf(STRINGS[55], sci.getIndex()) == sci.getIndex()) {
							ret.append(date.getMonthName());
							if (!bShortYear) {
                                internal.append(date.getMonthString());
                            }
							sci.setIndex(sci.getIndex() + 3);
						} else if (frmt.indexOf(STRINGS[38], sci.getIndex()) == sci
								.getIndex()) {
							String s = StringUtils.capitalize(date.getMonthShortName());
							if (s.indexOf('.') == s.length() - 1) {
                                s = s.substring(0, s.length() - 1);
                            }
							ret.append(s);
							if (!bShortYear) {
                                internal.append(date.getMonthString());
                            }
							sci.setIndex(sci.getIndex() + 2);
						} else if (fmt.indexOf(STRINGS[46], sci.getIndex()) == sci
								.getIndex()) {
							String s = date.getMonthShortName();
							if (s.indexOf('.') == s.length() - 1) {
                                s = s.substring(0, s.length() - 1);
                            }
							ret.append(s);
							if (!bShortYear) {
                                internal.append(date.getMonthString());
                            }
							sci.setIndex(sci.getIndex() + 2);
						} else if (frmt.indexOf(STRINGS[47], sci.getIndex()) == sci
								.getIndex()) {
							// mois en chiffres sur 2 digits
							ret.append(date.getMonthString());
							internal.append(date.getMonthString());
							sci.setIndex(sci.getIndex() + 1);
						} else if (frmt.indexOf(STRINGS[39], sci.getIndex()) == sci
								.getIndex() && bDateTime) {
							// minutes en chiffres sur 2 digits
							if (time == null) {
                                ret.append(PLACEHOLDER_CHAR).append(PLACEHOLDER_CHAR);
                            } else {
								ret.append(time.getMinuteString());
								internal.append(time.getMinuteString());
							}
							sci.setIndex(sci.getIndex() + 1);
						} else if (frmt.indexOf("", sci.getIndex()) == sci
								.getIndex()) {
							// mois en chiffres sur 1 ou 2 digits
							if (Integer.parseInt(date.getMonthString()) < 10) {
                                ret.append(date.getMonthString().charAt(1));
                            } else {
                                ret.append(date.getMonthString());
                            }
							internal.append(date.getMonthString());
						} else {
                            ret.append(c);
                        }
					} else if (fmt.indexOf(STRINGS[47], sci.getIndex()) == sci
							.getIndex()) {
						// minutes en chiffres sur 2 digits
						ret.append(time.getMinuteString());
						internal.append(time.getMinuteString());
						sci.setIndex(sci.getIndex() + 1);
					} else {
                        ret.append(c);
                    }
					break;
				// Two-digit seconds, or placeholders in a date-time editor with no time; a lone
				// 'S' stays literal.
				case 'S':
					if (bDate && !bDateTime) {
                        ret.append('S');
                    } else if (frmt.indexOf(STRINGS[52], sci.getIndex()) == sci
							.getIndex()) {
						// secondes sur 2 digits
						if (bDateTime && time == null) {
							ret.append(PLACEHOLDER_CHAR).append(PLACEHOLDER_CHAR);
						} else {
							ret.append(time.getSecondString());
							internal.append(time.getSecondString());
						}
						sci.setIndex(sci.getIndex() + 1);
					} else {
                        ret.append('S');
                    }
					break;
				// Four-digit year token, or a two-digit token that keeps the characters at index 2
				// and 3 of the year string.
				case 'Y':
					if (bDate) {
						if (frmt.indexOf(STRINGS[56], sci.getIndex()) == sci
								.getIndex()) {
							ret.append(date.getYearString());
							internal.append(date.getYearString());
							sci.setIndex(sci.getIndex() + 3);
						} else if (frmt.indexOf(STRINGS[54], sci.getIndex()) == sci.getIndex()) {
							ret.append(date.getYearString().substring(2, 4));
							internal.append(date.getYearString().substring(2, 4));
							sci.setIndex(sci.getIndex() + 1);
						} else {
                            ret.append('Y');
                        }
					} else {
                        ret.append('Y');
                    }
					break;
				default:
					ret.append(c);
					break;
			}
		}
		// The digits go to the editor whose mask was rendered, which keeps each MaskFormatter's
		// text in step with its own mask.
		if (dateTimeEditor != null && dateTimeEditor.textState != null) {
			dateTimeEditor.textState.setText(internal.toString());
		} else if (this.textState != null) {
			this.textState.setText(internal.toString());
		}
		return ret.toString();
	}

	/**
	 * Relative display: the date's getString (date editors) and, in date-time editors, the time's
	 * getString are joined and handed to the RelativeDateFormatter.
	 */
	private final String applyFormat(RelativeDateFormatter formatter) {
		String texte = "";
		texte += (bDate && date != null ? date.getString() : "");
		texte += (bDateTime && time != null ? time.getString() : "");
		return formatter.formatRelativeDate(texte);
	}

	/**
	 * Handles one edit from the control. A non-empty s is a keystroke, of which only the first
	 * character is used; an empty s deletes selLength characters at selDébut. Accepted edits go
	 * into the MaskFormatter, date and time are reparsed from the formatted text, and the internal
	 * value, built with alreadyEncoded true, is pushed to the field. Any exception returns the
	 * empty string.
	 */
	@Override
	public String insertAt(final InputField control, String s, int selDébut,
	                       int selLength, TextEditor dateTimeEditor) {
		try {
			if (!s.equals("")) {
				// Starting the selection at the insertion point lets the format methods set it
				// relative to the cursor.
				selStart = selDébut;
				selEnd = selDébut;
				String charToAdd = formatChar(s.charAt(0), selDébut);
				// Refused key: the selection is restored from the control, so the caret does not
				// move.
				if (charToAdd.equals("")) {
					selStart = control.getDebutSelection();
					selEnd = control.getFinSelection();
				} else if (!charToAdd.equals(STRINGS[59])) {
					// The returned text replaces selLength characters. A separator marker skips
					// this step, so only the selection set by advanceCursor changes.
					textState.insertText(selDébut, selLength, charToAdd);
					if (bDate) {
						date = parseDate(textState.getFormattedText());
						if (bDateTime) {
	                        time = parseTime(textState.getFormattedText());
	                    }
					} else {
						time = parseTime(textState.getFormattedText());
					}
					// this.control is the field stored by the constructor, not the control
					// parameter, which is read only for the current selection.
					this.control.modifValeurInterne(buildInternalValue(true, (DateTimeEditor) dateTimeEditor));
				}
			} else {
				textState.insertText(selDébut, selLength, s);
				if (bDate) {
					date = parseDate(textState.getFormattedText());
					if (bDateTime) {
                        time = parseTime(textState.getFormattedText());
                    }
				} else {
					time = parseTime(textState.getFormattedText());
				}
				this.control.modifValeurInterne(buildInternalValue(true, (DateTimeEditor) dateTimeEditor));
				// After a deletion, the caret follows the MaskFormatter rather than the format
				// methods.
				selStart = textState.getCaretPosition();
				selEnd = textState.getCaretPosition();
			}
		} catch (Exception e) {
			return "";
		}
		return textState.getFormattedText();
	}

	/**
	 * Characters that have a meaning in mask syntax; appendSlot tests literal positions with it.
	 */
	private boolean isMaskChar(char c) {
		switch (c) {
			case 'U':
			case 'L':
			case 'H':
			case 'A':
			case '#':
			case '?':
			case '\'':
			case '*':
				return true;
		}
		return false;
	}

	@Override
	public String insertAtWithOptions(InputField control, String s,
									  int selDébut, int selLength, boolean timeSpecified, boolean dateSpecified, TextEditor dateTimeEditor) {
		return null;
	}

	/**
	 * Sets the internal layout from its label and derives bDateTime. Call it before
	 * setValue(String), because compilePattern reads bDateTime to decide whether A, C, H, S and
	 * some M tokens become time ranges.
	 */
	public void setMode(String maBase) {
		this.mode = parseMode(maBase);
		bDateTime = isDateTimeMode();
	}

	/**
	 * Maps a label, compared in upper case, to a mode; most modes accept either of two labels. An
	 * unknown label is logged and yields MODE_DATE_YYYYMMDD, and a null label throws.
	 */
	public static int parseMode(String maBase) {
		int result = MODE_DATE_YYYYMMDD;
		String mode = maBase.toUpperCase();
		if (mode.equals("")) result = MODE_NONE;
		else if (mode.equals(STRINGS[7]) || mode.equals(STRINGS[22])) result = MODE_DATE_YYYYMMDD;
		else if (mode.equals(STRINGS[12]) || mode.equals(STRINGS[6])) result = MODE_DATE_YYMMDD;
		else if (mode.equals(STRINGS[18]) || mode.equals(STRINGS[13])) result = MODE_DATE_YYYY_MM_DD;
		else if (mode.equals(STRINGS[8]) || mode.equals(STRINGS[21])) result = MODE_DATE_DDMMYYYY;
		else if (mode.equals(STRINGS[5]) || mode.equals(STRINGS[15])) result = MODE_DATE_DD_MM_YYYY;
		else if (mode.equals(STRINGS[9]) || mode.equals(STRINGS[24])) result = MODE_DATE_DDMMYY;
		else if (mode.equals(STRINGS[17]) || mode.equals(STRINGS[16])) result = MODE_DATE_MMDDYYYY;
		else if (mode.equals(STRINGS[20]) || mode.equals(STRINGS[14])) result = MODE_DATE_MMDDYY;
		else if (mode.equals(STRINGS[25]) || mode.equals(STRINGS[19])) result = MODE_DATETIME;
		else if (mode.equals(STRINGS[11]) || mode.equals(STRINGS[23])) result = MODE_DATETIME_MILLIS;
		else if (mode.equals(STRINGS[4])) result = MODE_TIME_HHMM;
		else if (mode.equals(STRINGS[3])) result = MODE_TIME_HHMMSS;
		else if (mode.equals(STRINGS[10])) result = MODE_TIME_HHMMSSCC;
		else if (mode.equals(STRINGS[26])) result = MODE_TIME_HH_MM_SS;
		else DebugLog.log(STRINGS[2]);
		return result;
	}

	@Override
	public int getSelectionStart() {
		return selStart;
	}

	@Override
	public int getSelectionEnd() {
		return selEnd;
	}

	/**
	 * Drops every reference, including the mask, slots and MaskFormatter. The editor cannot be
	 * used afterwards, as later calls dereference these fields.
	 */
	@Override
	public void reset() {
		pattern = null;
		text = null;
		if (slots != null) {
			slots.clear();
			slots = null;
		}
		date = null;
		time = null;
		control = null;
		if (textState != null) {
			textState.clear();
			textState = null;
		}
	}

	/**
	 * Installs a new display mask. Special keys are first replaced by the project's masks; the
	 * mask is then compiled into slots and sample text and set on the MaskFormatter. setMode
	 * should already have been called.
	 */
	@Override
	public void setValue(String format) {
		if (!this.text.equals("")) {
			this.text = new StringBuffer();
			slots.clear();
		}
		// The spans restart at -1, so they reflect only the new mask.
		dateSpan = -1;
		timeSpan = -1;
		// STRINGS[27] picks the project mask that matches the editor kind; date-time editors join
		// the date and time masks with a space.
		if (format.equals(STRINGS[27])) {
			if (this.bDateTime) {
                format = WDProjet.getInstance().getFormatMasqueDate()
                        + " " + WDProjet.getInstance().getFormatMasqueHeure();
            } else if (bDate) {
                format = WDProjet.getInstance().getFormatMasqueDate();
            } else {
                format = WDProjet.getInstance().getFormatMasqueHeure();
            }
		} else if (format.equals(DATE_FORMAT_KEY)) {
			format = WDProjet.getInstance().getFormatMasqueDate();
			singleField = true;
		} else if (format.equals(TIME_FORMAT_KEY)) {
			format = WDProjet.getInstance().getFormatMasqueHeure();
			singleField = true;
		} else if (format.equals(DATETIME_FORMAT_KEY)) {
			format = WDProjet.getInstance().getFormatMasqueDate()
					+ " " + WDProjet.getInstance().getFormatMasqueHeure();
		} else if (format.equals(SPECIAL_FORMAT_KEY)) {
			// Relative mode: the MaskFormatter is dropped and no mask is compiled, so formatText
			// and buildInternalValue take the relative path from now on.
			textState = null;
			relativeDateFormatter = new RelativeDateFormatter();
			return;
		}
		this.pattern = format;
		// bShortYear must be set before compiling, as compilePattern uses it to choose between
		// digit slots and name slots for months.
		bShortYear = isTimeFormat() || isDateFormat();
		String sample = compilePattern(format);
		// The MaskFormatter takes the trimmed sample text as its mask.
		textState.setMask(sample);
		// AM/PM detection reads the stored pattern and runs after compiling; it affects later
		// keystrokes, parsing and decoding.
		isAmPm = detectAmPm();
	}

	// vrai si le marqueur AM/PM est présent dans le masque sans être suivi de 'M'
	private boolean detectAmPm() {
		boolean result = false;
		int indexAm = pattern.indexOf(STRINGS[29]);
		if (indexAm != -1) {
			// Only the first occurrence of the marker is examined. The length test skips the
			// following-character check when the marker starts two characters before the end. A
			// marker followed by 'M' counts as no marker.
			if (indexAm != pattern.length() - 2 && pattern.charAt(indexAm + 2) == 'M') {
				return result;
			}
			result = true;
		}
		return result;
	}

	public final boolean isSingleField() {
		return singleField;
	}

	/**
	 * Formatted text currently held by the MaskFormatter, placeholders included.
	 */
	public String getText() {
		return textState.getFormattedText();
	}

	/**
	 * Returns the mask; formatText reads it when rendering this editor's mask for another editor.
	 */
	@Override
	public String toString() {
		return pattern;
	}

	@Override
	public boolean isModified() {
		return false;
	}

	/**
	 * Decodes value with no other editor and returns the field's string, so the field must also be
	 * an EditableField.
	 */
	public String setValue(String value, boolean alreadyEncoded) {
		setValueFrom(value, alreadyEncoded, null);
		return ((EditableField) control).getString();
	}

	/**
	 * Decodes an internal value s according to mode into date and time, pushes the re-encoded
	 * value to the field, and returns the display text from formatText(relative). Both parts are
	 * cleared first, so a value too short for a mode leaves them null. Most modes read
	 * leadingDigits(s), stopping at the first non-digit. YYYY_MM_DD, HH_MM_SS and DD_MM_YYYY read
	 * fixed positions of s instead.
	 */
	public String setValueFrom(String s, boolean alreadyEncoded, DateTimeEditor relative) {
		this.time = null;
		this.date = null;
		switch (mode) {
			// No layout: the text goes straight into the MaskFormatter and is parsed back through
			// the slot walk.
			case MODE_NONE:
				if (bDate) {
					textState.setText(s);
					this.date = parseDate(textState.getFormattedText());
				} else {
					textState.setText(s);
					this.time = parseTime(textState.getFormattedText());
				}
				break;
			// Eight leading digits split 4+2+2: "12345678" passes 1234, 56 and 78 to the year,
			// month and day setters. The values are not range-checked here.
			case MODE_DATE_YYYYMMDD: {
				String digits = leadingDigits(s);
				if (digits.length() < 8) {
					this.date = null;
					break;
				}
				this.date = new WDDate();
				this.date.setYear(Integer.parseInt(digits.substring(0, 4)));
				this.date.setMonth(Integer.parseInt(digits.substring(4, 6)));
				this.date.setDay(Integer.parseInt(digits.substring(6, 8)));
				break;
			}
			case MODE_DATE_YYMMDD: {
				String digits = leadingDigits(s);
				if (digits.length() < 6) {
					this.date = null;
					break;
				}
				this.date = new WDDate();
				// A two-digit year value n becomes 2000 + n; the same rule applies in the other
				// two-digit-year modes.
				this.date.setYear(Integer.parseInt(digits.substring(0, 2)) + 2000);
				this.date.setMonth(Integer.parseInt(digits.substring(2, 4)));
				this.date.setDay(Integer.parseInt(digits.substring(4, 6)));
				break;
			}
			// Fixed positions around separators: year at 0-3, month at 5-6, day at 8-9. A
			// non-numeric part makes the date null.
			case MODE_DATE_YYYY_MM_DD:
				if (s.length() < 10) {
					this.date = null;
					break;
				}
				this.date = new WDDate();
				try {
					this.date.setYear(Integer.parseInt(s.substring(0, 4)));
					this.date.setMonth(Integer.parseInt(s.substring(5, 7)));
					this.date.setDay(Integer.parseInt(s.substring(8, 10)));
				} catch (Exception e) {
					this.date = null;
				}
				break;
			// Partial values are kept. Two or three digits set only the day; four to seven digits
			// also set the month; eight or more set the year too. Parts left unset keep whatever a
			// new WDDate holds.
			case MODE_DATE_DDMMYYYY: {
				String digits = leadingDigits(s);
				if (digits.length() < 2) {
					this.date = null;
					break;
				}
				this.date = new WDDate();
				this.date.setDay(Integer.parseInt(digits.substring(0, 2)));
				if (digits.length() < 4) break;
				this.date.setMonth(Integer.parseInt(digits.substring(2, 4)));
				if (digits.length() >= 8) {
                    this.date.setYear(Integer.parseInt(digits.substring(4, 8)));
                }
				break;
			}
			case MODE_DATE_DDMMYY: {
				String digits = leadingDigits(s);
				if (digits.length() < 2) {
					this.date = null;
					break;
				}
				this.date = new WDDate();
				this.date.setDay(Integer.parseInt(digits.substring(0, 2)));
				if (digits.length() < 4) break;
				this.date.setMonth(Integer.parseInt(digits.substring(2, 4)));
				if (digits.length() >= 6) {
                    this.date.setYear(Integer.parseInt(digits.substring(4, 6)) + 2000);
                }
				break;
			}
			// Month and day come from four digits; the year is set only with eight or more.
			case MODE_DATE_MMDDYYYY: {
				String digits = leadingDigits(s);
				if (digits.length() < 4) {
					this.date = null;
					break;
				}
				this.date = new WDDate();
				this.date.setMonth(Integer.parseInt(digits.substring(0, 2)));
				this.date.setDay(Integer.parseInt(digits.substring(2, 4)));
				if (digits.length() >= 8) {
                    this.date.setYear(Integer.parseInt(digits.substring(4, 8)));
                }
				break;
			}
			case MODE_DATE_MMDDYY: {
				String digits = leadingDigits(s);
				if (digits.length() < 4) {
					this.date = null;
					break;
				}
				this.date = new WDDate();
				this.date.setMonth(Integer.parseInt(digits.substring(0, 2)));
				this.date.setDay(Integer.parseInt(digits.substring(2, 4)));
				if (digits.length() >= 6) {
                    this.date.setYear(Integer.parseInt(digits.substring(4, 6))
							+ 2000);
                }
				break;
			}
			// Fewer than eight digits leave both parts null; eight or nine give a date with no
			// time; ten or more give both.
			case MODE_DATETIME:
			case MODE_DATETIME_MILLIS: {
				String digits = leadingDigits(s);
				if (digits.length() < 8) {
					this.date = null;
				} else {
					this.date = new WDDate();
					this.date.setYear(Integer.parseInt(digits.substring(0, 4)));
					this.date.setMonth(Integer.parseInt(digits.substring(4, 6)));
					this.date.setDay(Integer.parseInt(digits.substring(6, 8)));
				}
				if (digits.length() < 10) {
					this.time = null;
					break;
				}
				this.time = new WDHeure();
				// A 12-hour mask converts the 24-hour value. 0 becomes 12 with the A marker, and
				// 12 stays 12 with the P marker. Above 12, 12 is subtracted and the P marker set,
				// so 15 gives 3 with P. Values 1 to 11 get the A marker. Each time mode repeats
				// this conversion.
				if (isAmPm) {
					int ampm = Integer.parseInt(digits.substring(8, 10));
					if (ampm == 0) {
						this.time.setHour(12);
						this.time.setAmPm(STRINGS[29]);
					} else if (ampm == 12) {
						this.time.setHour(12);
						this.time.setAmPm(STRINGS[28]);
					} else if (ampm > 12) {
						this.time.setHour(ampm - 12);
						this.time.setAmPm(STRINGS[28]);
					} else {
						this.time.setHour(ampm);
						this.time.setAmPm(STRINGS[29]);
					}
				} else {
					this.time.setHour(Integer.parseInt(digits.substring(8, 10)));
				}
				// Missing minutes or seconds default to zero; milliseconds at digits 14-16 are
				// read only in MODE_DATETIME_MILLIS.
				if (digits.length() < 12) {
					this.time.setMinute(0);
					this.time.setSecond(0);
					break;
				}
				this.time.setMinute(Integer.parseInt(digits.substring(10, 12)));
				if (digits.length() < 14) {
					this.time.setSecond(0);
					break;
				}
				this.time.setSecond(Integer.parseInt(digits.substring(12, 14)));
				if (mode == MODE_DATETIME_MILLIS) {
					if (digits.length() < 17) {
						this.time.setMillisecond(0);
						break;
					}
					this.time.setMillisecond(Integer.parseInt(digits.substring(14, 17)));
				}
				break;
			}
			// At least the two hour digits are needed. Minutes come from digits 2-3 when present,
			// and seconds and milliseconds are zeroed.
			case MODE_TIME_HHMM: {
				String digits = leadingDigits(s);
				if (digits.length() < 2) {
					this.time = null;
					break;
				}
				this.time = new WDHeure();
				if (isAmPm) {
					int ampm = Integer.parseInt(digits.substring(0, 2));
					if (ampm == 0) {
						this.time.setHour(12);
						this.time.setAmPm(STRINGS[29]);
					} else if (ampm == 12) {
						this.time.setHour(12);
						this.time.setAmPm(STRINGS[28]);
					} else if (ampm > 12) {
						this.time.setHour(ampm - 12);
						this.time.setAmPm(STRINGS[28]);
					} else {
						this.time.setHour(ampm);
						this.time.setAmPm(STRINGS[29]);
					}
				} else {
					this.time.setHour(Integer.parseInt(digits.substring(0, 2)));
				}
				if (digits.length() >= 4) {
					this.time.setMinute(Integer.parseInt(digits.substring(2, 4)));
				} else {
                    this.time.setMinute(0);
                }
				this.time.setSecond(0);
				this.time.setMillisecond(0);
				break;
			}
			case MODE_TIME_HHMMSS: {
				String digits = leadingDigits(s);
				if (digits.length() < 2) {
					this.time = null;
					break;
				}
				this.time = new WDHeure();
				if (isAmPm) {
					int ampm = Integer.parseInt(digits.substring(0, 2));
					if (ampm == 0) {
						this.time.setHour(12);
						this.time.setAmPm(STRINGS[29]);
					} else if (ampm == 12) {
						this.time.setHour(12);
						this.time.setAmPm(STRINGS[28]);
					} else if (ampm > 12) {
						this.time.setHour(ampm - 12);
						this.time.setAmPm(STRINGS[28]);
					} else {
						this.time.setHour(ampm);
						this.time.setAmPm(STRINGS[29]);
					}
				} else {
					this.time.setHour(Integer.parseInt(digits.substring(0, 2)));
				}
				if (digits.length() >= 4) {
					this.time.setMinute(Integer.parseInt(digits.substring(2, 4)));
					if (digits.length() >= 6) {
						this.time.setSecond(Integer.parseInt(digits.substring(4, 6)));
					} else {
                        this.time.setSecond(0);
                    }
				} else {
					this.time.setMinute(0);
					this.time.setSecond(0);
				}
				this.time.setMillisecond(0);
				break;
			}
			case MODE_TIME_HHMMSSCC: {
				String digits = leadingDigits(s);
				if (digits.length() < 2) {
					this.time = null;
					break;
				}
				this.time = new WDHeure();
				if (isAmPm) {
					int ampm = Integer.parseInt(digits.substring(0, 2));
					if (ampm == 0) {
						this.time.setHour(12);
						this.time.setAmPm(STRINGS[29]);
					} else if (ampm == 12) {
						this.time.setHour(12);
						this.time.setAmPm(STRINGS[28]);
					} else if (ampm > 12) {
						this.time.setHour(ampm - 12);
						this.time.setAmPm(STRINGS[28]);
					} else {
						this.time.setHour(ampm);
						this.time.setAmPm(STRINGS[29]);
					}
				} else {
					this.time.setHour(Integer.parseInt(digits.substring(0, 2)));
				}
				if (digits.length() >= 4) {
					this.time.setMinute(Integer.parseInt(digits.substring(2, 4)));
					if (digits.length() >= 6) {
						this.time.setSecond(Integer.parseInt(digits.substring(4, 6)));
						if (digits.length() >= 8) {
							// Digits 6-7 are passed unchanged to setMillisecond, so "45" sets 45.
							this.time.setMillisecond(Integer.parseInt(digits.substring(6, 8) + ""));
						} else {
							this.time.setMillisecond(0);
						}
					} else {
						this.time.setSecond(0);
						this.time.setMillisecond(0);
					}
				} else {
					this.time.setMinute(0);
					this.time.setSecond(0);
					this.time.setMillisecond(0);
				}
				break;
			}
			// Reads the raw string at fixed positions, hour 0-1, minute 3-4 and second 6-7, which
			// skips the separators. A non-numeric part makes the time null.
			case MODE_TIME_HH_MM_SS:
				if (s.length() < 2) {
					this.time = null;
					break;
				}
				try {
					this.time = new WDHeure();
					if (isAmPm) {
						int ampm = Integer.parseInt(s.substring(0, 2));
						if (ampm == 0) {
							this.time.setHour(12);
							this.time.setAmPm(STRINGS[29]);
						} else if (ampm == 12) {
							this.time.setHour(12);
							this.time.setAmPm(STRINGS[28]);
						} else if (ampm > 12) {
							this.time.setHour(ampm - 12);
							this.time.setAmPm(STRINGS[28]);
						} else {
							this.time.setHour(ampm);
							this.time.setAmPm(STRINGS[29]);
						}
					} else {
						this.time.setHour(Integer.parseInt(s.substring(0, 2)));
					}
					if (s.length() >= 5) {
						this.time.setMinute(Integer.parseInt(s.substring(3, 5)));
						if (s.length() >= 8) {
							this.time.setSecond(Integer.parseInt(s.substring(6, 8)));
						} else {
                            this.time.setSecond(0);
                        }
					} else {
						this.time.setMinute(0);
						this.time.setSecond(0);
					}
					this.time.setMillisecond(0);
				} catch (Exception e) {
					this.time = null;
					break;
				}
				break;
			// Day at 0-1, month at 3-4 and year at 6-9 of the raw string, each set only when s is
			// long enough; a non-numeric part is not caught here.
			case MODE_DATE_DD_MM_YYYY:
				if (s.length() < 2) {
					this.date = null;
					break;
				}
				this.date = new WDDate();
				this.date.setDay(Integer.parseInt(s.substring(0, 2)));
				if (s.length() < 5) break;
				this.date.setMonth(Integer.parseInt(s.substring(3, 5)));
				if (s.length() >= 10) {
                    this.date.setYear(Integer.parseInt(s.substring(6, 10)));
                }
				break;
			default:
				break;
		}
		// Re-encodes from the decoded parts, so the field receives the value in this editor's
		// layout even when s was partial.
		control.modifValeurInterne(this.buildInternalValue(alreadyEncoded, relative));
		return formatText(relative);
	}

	/**
	 * Label for a mode, the inverse of parseMode. Unknown codes and MODE_DATE_YYYYMMDD get
	 * STRINGS[7], which parseMode maps back to MODE_DATE_YYYYMMDD.
	 */
	public static String getTypeLabel(int type) {
		switch (type) {
			case MODE_NONE:
				return "";
			case MODE_DATE_YYMMDD:
				return STRINGS[12];
			case MODE_DATE_YYYY_MM_DD:
				return STRINGS[18];
			case MODE_DATE_DDMMYYYY:
				return STRINGS[8];
			case MODE_DATE_DDMMYY:
				return STRINGS[9];
			case MODE_DATE_MMDDYYYY:
				return STRINGS[17];
			case MODE_DATE_MMDDYY:
				return STRINGS[20];
			case MODE_DATETIME:
				return STRINGS[74];
			case MODE_TIME_HHMM:
				return STRINGS[4];
			case MODE_TIME_HHMMSS:
				return STRINGS[3];
			case MODE_TIME_HHMMSSCC:
				return STRINGS[10];
			case MODE_TIME_HH_MM_SS:
				return STRINGS[26];
			case MODE_DATE_DD_MM_YYYY:
				return STRINGS[5];
			case MODE_DATETIME_MILLIS:
				return STRINGS[73];
			default:
				return STRINGS[7];
		}
	}

	/**
	 * Encodes date and time in the layout of mode. With alreadyEncoded true, time parts after the
	 * mask's last time slot are written as filler from STRINGS. For example, a mask whose last
	 * time range is SLOT_HOUR (11) is below SLOT_MINUTE (12), so minutes and seconds become
	 * STRINGS[31]. A relative formatter forces real values, and a non-relative other editor
	 * supplies its own timeSpan.
	 */
	private String buildInternalValue(boolean alreadyEncoded, DateTimeEditor relative) {
		int lastTimeSlot = timeSpan;
		if (relative != null && relative != this) {
			if (relative.relativeDateFormatter != null) {
				alreadyEncoded = false;
			} else {
				lastTimeSlot = relative.timeSpan;
			}
		} else if (relativeDateFormatter != null) {
			alreadyEncoded = false;
		}
		StringBuffer sb = new StringBuffer("");
		// A missing main part gives an empty value, whatever the mode.
		if (bDate && date == null) return "";
		if (!bDate && time == null) return "";
		String hour24 = "";
		// hour24 turns a 12-hour time into 24 hours: P with an hour below 12 adds 12, so "03"
		// gives "15", and A with 12 gives STRINGS[31]. In other cases, or when parsing fails, the
		// hour string is kept.
		if (time != null) {
			hour24 = time.getHourString();
			try {
				if (time.getAmPm().equals(STRINGS[28])) {
					int hour = Integer.parseInt(time.getHourString());
					if (hour < 12) {
						hour += 12;
						hour24 = "" + hour;
					}
				} else if (time.getAmPm().equals(STRINGS[29]) && Integer.parseInt(time.getHourString()) == 12) {
					hour24 = STRINGS[31];
				}
			} catch (Exception e) {
				// l'heure est conservée telle quelle
			}
		}
		// Each case writes its own layout. The dashed date layouts and MODE_TIME_HH_MM_SS put a
		// literal '-' or ':' between parts; the others join the parts directly.
		switch (mode) {
			case MODE_NONE:
				sb.append(textState.getFormattedText());
				break;
			case MODE_DATE_YYYYMMDD:
				sb.append(date.getYearString()).append(date.getMonthString()).append(date.getDayString());
				break;
			case MODE_DATE_YYMMDD:
				sb.append(date.getYearString().substring(2, 4)).append(date.getMonthString()).append(date.getDayString());
				break;
			case MODE_DATE_YYYY_MM_DD:
				sb.append(date.getYearString()).append('-').append(date.getMonthString()).append('-').append(date.getDayString());
				break;
			case MODE_DATE_DDMMYYYY:
				sb.append(date.getDayString()).append(date.getMonthString()).append(date.getYearString());
				break;
			case MODE_DATE_DDMMYY:
				sb.append(date.getDayString()).append(date.getMonthString()).append(date.getYearString().substring(2, 4));
				break;
			case MODE_DATE_MMDDYYYY:
				sb.append(date.getMonthString()).append(date.getDayString()).append(date.getYearString());
				break;
			case MODE_DATE_MMDDYY:
				sb.append(date.getMonthString()).append(date.getDayString()).append(date.getYearString().substring(2, 4));
				break;
			case MODE_DATETIME:
			case MODE_DATETIME_MILLIS:
				sb.append(date.getYearString()).append(date.getMonthString()).append(date.getDayString());
				// A date-time value without a time gets the STRINGS[34] filler in place of the
				// time part.
				if (time == null) {
					sb.append(STRINGS[34]);
					break;
				}
				sb.append(hour24);
				if (lastTimeSlot < SLOT_MINUTE && alreadyEncoded) {
                    sb.append(STRINGS[31]);
                } else {
					sb.append(time.getMinuteString());
				}
				if (lastTimeSlot < SLOT_SECOND && alreadyEncoded) {
                    sb.append(STRINGS[31]);
                } else {
                    sb.append(time.getSecondString());
                }
				// Milliseconds are appended only in MODE_DATETIME_MILLIS, with STRINGS[0] as
				// filler.
				if (mode != MODE_DATETIME_MILLIS) {
					break;
				}
				if (lastTimeSlot < SLOT_MILLISECOND && alreadyEncoded) {
                    sb.append(STRINGS[0]);
                } else {
                    sb.append(time.getFractionString());
                }
				break;
			case MODE_TIME_HHMM:
				sb.append(hour24);
				if (lastTimeSlot < SLOT_MINUTE && alreadyEncoded) {
					sb.append(STRINGS[31]);
				} else {
					sb.append(time.getMinuteString());
				}
				break;
			case MODE_TIME_HHMMSS:
				sb.append(hour24);
				if (lastTimeSlot < SLOT_MINUTE && alreadyEncoded) {
                    sb.append(STRINGS[31]);
                } else {
                    sb.append(time.getMinuteString());
                }
				if (lastTimeSlot < SLOT_SECOND && alreadyEncoded) {
                    sb.append(STRINGS[31]);
                } else {
                    sb.append(time.getSecondString());
                }
				break;
			// Centiseconds are the first two characters of the fraction string.
			case MODE_TIME_HHMMSSCC:
				sb.append(hour24);
				if (lastTimeSlot < SLOT_MINUTE && alreadyEncoded) sb.append(STRINGS[31]);
				else sb.append(time.getMinuteString());
				if (lastTimeSlot < SLOT_SECOND && alreadyEncoded) sb.append(STRINGS[31]);
				else sb.append(time.getSecondString());
				if (lastTimeSlot < SLOT_CENTISECOND && alreadyEncoded) sb.append(STRINGS[31]);
				else sb.append(time.getFractionString().substring(0, 2));
				break;
			case MODE_TIME_HH_MM_SS:
				sb.append(hour24).append(':');
				if (lastTimeSlot < SLOT_MINUTE && alreadyEncoded) {
                    sb.append(STRINGS[31]);
                } else {
					sb.append(time.getMinuteString());
				}
				sb.append(':');
				if (lastTimeSlot < SLOT_SECOND && alreadyEncoded) {
                    sb.append(STRINGS[31]);
                } else {
                    sb.append(time.getSecondString());
                }
				break;
			case MODE_DATE_DD_MM_YYYY:
				sb.append(date.getDayString()).append('-').append(date.getMonthString()).append('-').append(date.getYearString());
				break;
			default:
				break;
		}
		return sb.toString();
	}

	/**
	 * Rebuilds a WDDate from formatted text by reading each date range at its offset (position
	 * minus firstSlot). A one-or-two-digit field with only its first position filled contributes
	 * that character. A missing month or year comes from a new WDDate. A missing day either ends
	 * the parse with null or uses STRINGS[60], depending on a test on the pattern. Any exception,
	 * such as text shorter than a range, returns null.
	 */
	public WDDate parseDate(String date) {
		try {
			String year = "";
			String day = "";
			String month = "";
			Iterator it = slots.iterator();
			while (it.hasNext()) {
				CursorRange cr = (CursorRange) it.next();
				if (cr != null) {
					String substring = date.substring(cr.getPosition() - firstSlot, cr
							.getPosition()
							- firstSlot + cr.getLength());
					switch (cr.getSlotType()) {
						case SLOT_YEAR4:
							// A full year is taken as is, and a year whose only blank is its last
							// position uses its first three characters; otherwise the earlier
							// value stays.
							year = substring.indexOf(PLACEHOLDER_CHAR) == -1 ? substring : substring.indexOf(PLACEHOLDER_CHAR) == 3 ? substring.substring(0, 3) + "" : year;
							// A range appears once per position in slots; these next() calls skip
							// its remaining entries, so each date range is read once.
							it.next();
							it.next();
							it.next();
							break;
						case SLOT_DAY:
							day = substring.indexOf(PLACEHOLDER_CHAR) == -1 ? substring : substring.charAt(0) != PLACEHOLDER_CHAR ? "" + substring.charAt(0) : day;
							it.next();
							break;
						case SLOT_DAY2:
							day = substring.indexOf(PLACEHOLDER_CHAR) == -1 ? substring : substring.charAt(0) != PLACEHOLDER_CHAR ? "" + substring.charAt(0) : day;
							it.next();
							break;
						case SLOT_MONTH:
							month = substring.indexOf(PLACEHOLDER_CHAR) == -1 ? substring : substring.charAt(0) != PLACEHOLDER_CHAR ? "" + substring.charAt(0) : month;
							it.next();
							break;
						case SLOT_MONTH2:
							month = substring.indexOf(PLACEHOLDER_CHAR) == -1 ? substring : substring.charAt(0) != PLACEHOLDER_CHAR ? "" + substring.charAt(0) : month;
							it.next();
							break;
						case SLOT_YEAR2:
							// A complete two-digit year gets the prefix STRINGS[61]; an incomplete
							// one is ignored.
							year = substring.indexOf(PLACEHOLDER_CHAR) == -1 ? STRINGS[61] + substring : year;
							it.next();
							break;
						default:
							break;
					}
				}
			}
			if (day.equals("")) {
				if (pattern.indexOf("") != -1) {
					return null;
				}
				day = STRINGS[60];
			}
			if (month.equals("")) {
                month = currentMonth();
            }
			if (year.equals("")) {
                year = currentYear();
            }
			// The parts are joined year, month, day for the WDDate string constructor.
			return new WDDate(year + month + day);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Walks the mask once. Each recognised token becomes a CursorRange through appendSlot, and
	 * every other character becomes a literal position. Slots and sample text are then trimmed to
	 * the span from the first range to the last. Example: literals at 0-1, a two-character range
	 * at 2-3, a literal at 4, a four-character range at 5-8 and a literal at 9 give firstSlot 2
	 * and slotEnd 9, leaving seven entries.
	 */
	private String compilePattern(String pattern) {
		StringCharacterIterator sci = new StringCharacterIterator(pattern);
		for (char c = sci.first(); sci.getIndex() < sci.getEndIndex(); c = sci.next()) {
			switch (c) {
				case 'A':
					// In a date editor, 'A' is a four- or two-digit year, or an AM/PM range when
					// the editor is date-time. In a time editor it is an AM/PM range only where
					// the marker starts, and a literal elsewhere.
					if (bDate) {
						if (pattern.indexOf(STRINGS[40], sci.getIndex()) == sci
								.getIndex()) {
							appendSlot(new CursorRange(this, "", 0, SLOT_YEAR4, 4), c);
							sci.setIndex(sci.getIndex() + 3);
						} else if (pattern.indexOf(STRINGS[45],
								sci.getIndex()) == sci.getIndex()) {
							appendSlot(new CursorRange(this, "", 0, SLOT_YEAR2, 2), c);
							sci.setIndex(sci.getIndex() + 1);
						} else if (bDateTime && pattern.indexOf(STRINGS[29],
								sci.getIndex()) == sci.getIndex()) {
							appendSlot(new CursorRange(this, "", 0, SLOT_AMPM, 2), c);
							sci.setIndex(sci.getIndex() + 1);
						} else {
                            appendSlot(null, 'A');
                        }
					} else if (pattern.indexOf(STRINGS[29],
							sci.getIndex()) == sci.getIndex()) {
						appendSlot(new CursorRange(this, "", 0, SLOT_AMPM, 2), c);
						sci.setIndex(sci.getIndex() + 1);
					} else {
						appendSlot(null, 'A');
					}
					break;
				case 'C':
					// Fraction tokens are literals in a pure date editor; otherwise they give
					// milliseconds (3 positions) or centiseconds (2).
					if (bDate && !bDateTime) {
                        appendSlot(null, c);
                    } else if (pattern.indexOf(STRINGS[36],
							sci.getIndex()) == sci.getIndex()) {
						// millisecondes sur 3 digits
						appendSlot(new CursorRange(this, "", 0, SLOT_MILLISECOND, 3), c);
						sci.setIndex(sci.getIndex() + 2);
					} else if (pattern.indexOf(STRINGS[43],
							sci.getIndex()) == sci.getIndex()) {
						// centièmes de secondes sur 2 digits
						appendSlot(new CursorRange(this, "", 0, SLOT_CENTISECOND, 2), c);
						sci.setIndex(sci.getIndex() + 1);
					} else {
                        appendSlot(null, c);
                    }
					break;
				case 'D':
				case 'd': {
					// Day names (three further characters skipped) and short names (two skipped)
					// become name ranges with no positions. Two-digit and one-or-two-digit days
					// become editable ranges of two positions.
					if (bDate) {
						if (pattern.indexOf(STRINGS[37], sci.getIndex()) == sci
								.getIndex()
								|| pattern.indexOf(STRINGS[57], sci
								.getIndex()) == sci.getIndex()
								|| pattern.indexOf(STRINGS[70], sci
								.getIndex()) == sci.getIndex()) {
							appendSlot(new CursorRange(this, "", 0, SLOT_DAY_NAME, 0), c);
							sci.setIndex(sci.getIndex() + 3);
						} else if (pattern.indexOf(STRINGS[35],
								sci.getIndex()) == sci.getIndex()
								|| pattern.indexOf(STRINGS[44], sci
								.getIndex()) == sci.getIndex()
								|| pattern.indexOf(STRINGS[68], sci
								.getIndex()) == sci.getIndex()) {
							appendSlot(new CursorRange(this, "", 0, SLOT_DAY_SHORT_NAME, 0), c);
							sci.setIndex(sci.getIndex() + 2);
						} else if (pattern.indexOf(STRINGS[48], sci
								.getIndex()) == sci.getIndex()) {
							// jour de la date en chiffres sur 2 digits
							appendSlot(new CursorRange(this, "", 0, SLOT_DAY2, 2), c);
							sci.setIndex(sci.getIndex() + 1);
						} else if (pattern.indexOf("", sci.getIndex()) == sci.getIndex()) {
							// jour de la date en chiffres sur 1 digit ou 2
							appendSlot(new CursorRange(this, "", 0, SLOT_DAY, 2), c);
						} else {
                            appendSlot(null, c);
                        }
					} else {
                        appendSlot(null, c);
                    }
				}
				break;
				case 'H':
					// Hours are literal in a pure date editor. A two-letter token gives
					// SLOT_HOUR2, and any other 'H' gives a one-or-two-digit SLOT_HOUR.
					if (bDate && !bDateTime) {
                        appendSlot(null, 'H');
                    } else if (pattern.indexOf(STRINGS[51], sci.getIndex()) == sci.getIndex()) {
						appendSlot(new CursorRange(this, "", 0, SLOT_HOUR2, 2), c);
						sci.setIndex(sci.getIndex() + 1);
					} else {
						appendSlot(new CursorRange(this, "", 0, SLOT_HOUR, 2), c);
					}
					break;
				case 'J':
				case 'j':
					if (bDate) {
						if (pattern.indexOf(STRINGS[50],
								sci.getIndex()) == sci.getIndex()
								|| pattern.indexOf(STRINGS[42], sci
								.getIndex()) == sci.getIndex()
								|| pattern.indexOf(STRINGS[72],
								sci.getIndex()) == sci.getIndex()) {
							appendSlot(new CursorRange(this, "", 0, SLOT_DAY_NAME, 0), c);
							sci.setIndex(sci.getIndex() + 3);
						} else if (pattern.indexOf(STRINGS[58],
								sci.getIndex()) == sci.getIndex()
								|| pattern.indexOf(STRINGS[53], sci
								.getIndex()) == sci.getIndex()
								|| pattern.indexOf(STRINGS[67],
								sci.getIndex()) == sci.getIndex()) {
							appendSlot(new CursorRange(this, "", 0, SLOT_DAY_SHORT_NAME, 0), c);
							sci.setIndex(sci.getIndex() + 2);
						} else if (pattern.indexOf(STRINGS[49],
								sci.getIndex()) == sci.getIndex()) {
							// jour de la date en chiffres sur 2 digits
							appendSlot(new CursorRange(this, "", 0, SLOT_DAY2, 2), c);
							sci.setIndex(sci.getIndex() + 1);
						} else if (pattern.indexOf("", sci.getIndex()) == sci.getIndex()) {
							appendSlot(new CursorRange(this, "", 0, SLOT_DAY, 2), c);
						} else {
                            appendSlot(null, c);
                        }
					} else {
                        appendSlot(null, c);
                    }
					break;
				case 'M': // mois
				case 'm': // mois
					// Month-name tokens become two-digit month ranges unless bShortYear is set, in
					// which case they are name ranges without positions. STRINGS[39] gives a
					// minute range only in a date-time editor; in a time editor, either minute
					// token does.
					if (bDate) {
						if (pattern.indexOf(STRINGS[55], sci.getIndex()) == sci.getIndex()
								|| pattern.indexOf(STRINGS[41],
								sci.getIndex()) == sci.getIndex()
								|| pattern.indexOf(STRINGS[71], sci
								.getIndex()) == sci.getIndex()) {
							if (!bShortYear) {
                                appendSlot(new CursorRange(this, "", 0, SLOT_MONTH2, 2), c);
                            } else {
                                appendSlot(new CursorRange(this, "", 0, SLOT_MONTH_NAME, 0), c);
                            }
							sci.setIndex(sci.getIndex() + 3);
						} else if (pattern.indexOf(STRINGS[46], sci.getIndex()) == sci
								.getIndex()
								|| pattern.indexOf(STRINGS[38],
								sci.getIndex()) == sci.getIndex()
								|| pattern.indexOf(STRINGS[69], sci
								.getIndex()) == sci.getIndex()) {
							if (!bShortYear) {
                                appendSlot(new CursorRange(this, "", 0, SLOT_MONTH2, 2), c);
                            } else {
                                appendSlot(new CursorRange(this, "", 0, SLOT_MONTH_SHORT_NAME, 0), c);
                            }
							sci.setIndex(sci.getIndex() + 2);
						} else if (pattern.indexOf(STRINGS[47], sci.getIndex()) == sci
								.getIndex()) {
							// mois en chiffres sur 2 digits
							appendSlot(new CursorRange(this, "", 0, SLOT_MONTH2, 2), c);
							sci.setIndex(sci.getIndex() + 1);
						} else if (pattern.indexOf(STRINGS[39], sci.getIndex()) == sci
								.getIndex() && bDateTime) {
							// minutes en chiffres sur 2 digits
							appendSlot(new CursorRange(this, "", 0, SLOT_MINUTE, 2), c);
							sci.setIndex(sci.getIndex() + 1);
						} else if (pattern.indexOf("", sci.getIndex()) == sci.getIndex()) {
							// mois en chiffres sur 1 digit ou 2
							appendSlot(new CursorRange(this, "", 0, SLOT_MONTH, 2), c);
						} else {
                            appendSlot(null, c);
                        }
					} else if (pattern.indexOf(STRINGS[47], sci.getIndex()) == sci.getIndex()
							|| pattern.indexOf(STRINGS[39],
							sci.getIndex()) == sci.getIndex()) {
						// minutes sur 2 digits
						appendSlot(new CursorRange(this, "", 0, SLOT_MINUTE, 2), c);
						sci.setIndex(sci.getIndex() + 1);
					} else {
                        appendSlot(null, c);
                    }
					break;
				case 'S':
					if (bDate && !bDateTime) {
                        appendSlot(null, c);
                    } else if (pattern.indexOf(STRINGS[52],
							sci.getIndex()) == sci.getIndex()) {
						// secondes sur 2 digits
						appendSlot(new CursorRange(this, "", 0, SLOT_SECOND, 2), c);
						sci.setIndex(sci.getIndex() + 1);
					} else {
                        appendSlot(null, c);
                    }
					break;
				// Same year tokens as 'A', matched against STRINGS[56] and STRINGS[54].
				case 'Y':
					if (bDate) {
						if (pattern.indexOf(STRINGS[56], sci.getIndex()) == sci
								.getIndex()) {
							appendSlot(new CursorRange(this, "", 0, SLOT_YEAR4, 4), c);
							sci.setIndex(sci.getIndex() + 3);
						} else if (pattern.indexOf(STRINGS[54], sci
								.getIndex()) == sci.getIndex()) {
							appendSlot(new CursorRange(this, "", 0, SLOT_YEAR2, 2), c);
							sci.setIndex(sci.getIndex() + 1);
						} else {
                            appendSlot(null, 'Y');
                        }
					} else {
                        appendSlot(null, 'Y');
                    }
					break;
				default:
					appendSlot(null, c);
					break;
			}
		}
		// A mask with no range leaves the markers at -1; zeroing them makes the trim below produce
		// an empty slot list and an empty sample text.
		if (this.firstSlot == -1) {
			this.firstSlot = 0;
			insertionStart = 0;
		}
		if (slotEnd == -1) {
			slotEnd = 0;
			textend = 0;
		}
		// A copy of the sublist, so later changes do not write through to the untrimmed list; from
		// here on, slot indexes equal offsets in the formatted text.
		slots = new ArrayList(slots.subList(this.firstSlot,
				this.slotEnd));
		// The sample text is cut the same way, and the returned string becomes the MaskFormatter
		// mask.
		text = new StringBuffer(text.toString().substring(this.insertionStart, this.textend));
		return text.toString();
	}

	/**
	 * Leading run of digits, stopping at the first other character: "12a34" gives "12", and input
	 * that starts with a non-digit gives an empty string.
	 */
	public String leadingDigits(String date) {
		StringBuffer sb = new StringBuffer("");
		for (int charPos = 0; charPos < date.length(); charPos++) {
			char digit = date.charAt(charPos);
			if (Character.isDigit(digit)) {
                sb.append(digit);
            } else {
                break;
            }
		}
		return sb.toString();
	}

	/**
	 * Rebuilds a WDHeure from formatted text by reading every time range at its offset; a range is
	 * met once per position and rereads the same substring. The hour is required, and missing
	 * minutes, seconds and centiseconds default to STRINGS[31]. Text shorter than the slot list, a
	 * missing hour, or any exception gives null.
	 */
	public WDHeure parseTime(String time) {
		try {
			String hour = "";
			String minute = "";
			String second = "";
			String centiSecond = "";
			String millisecond = "";
			String AMPM = "";
			if (time.length() < slots.size()) {
                return null;
            }
			for (Iterator iter = slots.iterator(); iter.hasNext();) {
				CursorRange cr = (CursorRange) iter.next();
				if (cr != null) {
					String substring = time.substring(cr.getPosition()
							- firstSlot, cr.getPosition() - firstSlot + cr.getLength());
					switch (cr.getSlotType()) {
						case SLOT_HOUR2:
						case SLOT_HOUR:
							if (substring.indexOf(PLACEHOLDER_CHAR) == -1) {
                                hour = substring;
                            } else if (substring.charAt(0) != PLACEHOLDER_CHAR) {
                                hour = substring.charAt(0) + "";
                            }
							// With an AM/PM mask the hour is folded to 12 hours: 0 becomes
							// STRINGS[62] and 15 becomes 3. An unparsable hour is cleared, which
							// then yields null.
							if (isAmPm && !hour.equals("")) {
								// conversion de l'heure en valeur sur 12 heures
								try {
									int mod = Integer.parseInt(hour);
									if (mod == 0) {
                                        hour = STRINGS[62];
                                    } else if (mod > 12) {
										mod -= 12;
										hour = mod + "";
									}
								} catch (Exception e2) {
									hour = "";
								}
							}
							break;
						case SLOT_MINUTE:
							if (substring.indexOf(PLACEHOLDER_CHAR) == -1) {
                                minute = substring;
                            } else if (substring.charAt(0) != PLACEHOLDER_CHAR) {
                                minute = substring.charAt(0) + "";
                            }
							break;
						case SLOT_SECOND:
							if (substring.indexOf(PLACEHOLDER_CHAR) == -1) {
                                second = substring;
                            } else if (substring.charAt(0) != PLACEHOLDER_CHAR) {
                                second = substring.charAt(0) + "";
                            }
							break;
						case SLOT_CENTISECOND:
							if (substring.indexOf(PLACEHOLDER_CHAR) == -1) {
                                centiSecond = substring;
                            } else if (substring.charAt(0) != PLACEHOLDER_CHAR) {
                                centiSecond = substring.charAt(0) + "";
                            }
							break;
						case SLOT_AMPM:
							if (substring.equals(STRINGS[29])) {
                                AMPM = STRINGS[29];
                            } else if (substring.equals(STRINGS[28])) {
                                AMPM = STRINGS[28];
                            } else {
                                AMPM = "";
                            }
							break;
						case SLOT_MILLISECOND:
							// Three-digit milliseconds are taken in full. When only the first
							// digit is typed, it gets the STRINGS[31] prefix. When the first
							// position is blank, the next two characters are used.
							if (substring.indexOf(PLACEHOLDER_CHAR) == -1) {
								millisecond = substring;
							} else if (substring.charAt(0) != PLACEHOLDER_CHAR) {
								millisecond = STRINGS[31] + substring.charAt(0);
							} else if (substring.charAt(1) != PLACEHOLDER_CHAR) {
								millisecond = "" + substring.charAt(1) + substring.charAt(2);
							}
							break;
						default:
							break;
					}
				}
			}
			if (hour.equals("")) return null;
			if (minute.equals("")) {
                minute = STRINGS[31];
            }
			if (second.equals("")) {
                second = STRINGS[31];
            }
			if (centiSecond.equals("")) {
                centiSecond = STRINGS[31];
            }
			// Hour, minute and second are joined for the WDHeure string constructor, then the
			// AM/PM marker, possibly empty, is set.
			WDHeure hm = new WDHeure(hour + minute + second);
			hm.setAmPm(AMPM);
			// Typed milliseconds take priority; otherwise centiseconds are multiplied by ten, so
			// centiseconds 45 give 450 milliseconds.
			if (!millisecond.equals("")) {
				hm.setMillisecond(Integer.parseInt(millisecond));
			} else {
				hm.setMillisecond(Integer.parseInt(centiSecond) * 10);
			}
			return hm;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * XORs each character in place with a key taken from a five-value cycle by index modulo 5. The
	 * result is then interned, so equal table entries share one String instance. The array passed
	 * in is modified.
	 */
	private static String decodeString(char[] cs) {
		int length = cs.length;
		for (int index = 0; length > index; index++) {
			char c = cs[index];
			int key;
			switch (index % 5) {
				case 0:
					key = 80;
					break;
				case 1:
					key = 115;
					break;
				case 2:
					key = 51;
					break;
				case 3:
					key = 50;
					break;
				default:
					key = 52;
					break;
			}
			cs[index] = (char) (key ^ c);
		}
		return new String(cs).intern();
	}

	/**
	 * Turns the source string into a fresh char array for decodeString; a one-character array
	 * first gets an extra XOR with 0x34.
	 */
	private static char[] toDecodableChars(String s) {
		char[] cs = s.toCharArray();
		if (cs.length == 1) {
			cs[0] ^= 0x34;
		}
		return cs;
	}
}
