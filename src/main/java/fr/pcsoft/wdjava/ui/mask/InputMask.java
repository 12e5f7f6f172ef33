/*
 * Validates and reformats text typed into an InputField according to a numbered mode. setMode
 * turns the mode into a full pattern, a partial pattern, a per-edit filter, a final-format filter,
 * a maximum length and an error message, setting whichever of these the mode uses and clearing the
 * rest; pattern sources and message arguments come from the STRINGS table, which the static
 * initializer builds once. Each edit goes through insertAtWithOptions. A normal edit filters the
 * inserted fragment, splices it into the field's displayed text, cuts the result to the maximum
 * length and checks it against the full pattern, answering INVALID_TEXT on a mismatch. A
 * final-format edit goes through formatText instead. The selection range is one static array
 * shared by every instance and reset at the start of each edit.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.ressources.messages.WDResMessages;
import fr.pcsoft.wdjava.ui.champs.InputField;
import java.util.regex.Pattern;

/**
 * Implements TextEditor so an InputField can hand inserts and selection queries to it; an instance
 * holds one mode's configuration at a time, and setMode replaces that configuration wholesale.
 */
public class InputMask implements TextEditor {

	/**
	 * Mode codes for setMode. Values below 0 or from 64 up are turned into MODE_NONE before the
	 * switch, and every code from 1 to 63 has its own case, so MODE_NONE is the only code that
	 * reaches the default branch.
	 */
	public static final int MODE_22 = 22;
	public static final int MODE_48 = 48;
	public static final int MODE_56 = 56;
	public static final int MODE_30 = 30;
	public static final int MODE_46 = 46;
	public static final int MODE_5 = 5;
	public static final int MODE_39 = 39;
	public static final int MODE_53 = 53;
	public static final int MODE_59 = 59;
	public static final int MODE_14 = 14;
	public static final int MODE_9 = 9;
	public static final int MODE_32 = 32;
	public static final int MODE_63 = 63;
	public static final int MODE_55 = 55;
	public static final int MODE_42 = 42;
	public static final int MODE_15 = 15;
	public static final int MODE_LOWER_CASE = 3;
	public static final int MODE_51 = 51;
	public static final int MODE_19 = 19;
	public static final int MODE_7 = 7;
	public static final int MODE_ISBN10 = 44;
	public static final int MODE_DOTTED_DIGIT_PAIRS = 21;
	public static final int MODE_13 = 13;
	public static final int MODE_62 = 62;
	public static final int MODE_47 = 47;
	public static final int MODE_57 = 57;
	public static final int MODE_11 = 11;
	public static final int MODE_23 = 23;
	public static final int MODE_4 = 4;
	public static final int MODE_64 = 64;
	public static final int MODE_29 = 29;
	public static final int MODE_31 = 31;
	public static final int MODE_33 = 33;
	public static final int MODE_NONE = 0;
	public static final int MODE_SIRET = 25;
	public static final int MODE_35 = 35;
	public static final int MODE_34 = 34;
	public static final int MODE_17 = 17;
	public static final int MODE_28 = 28;
	public static final int MODE_49 = 49;
	public static final int MODE_12 = 12;
	public static final int MODE_61 = 61;
	public static final int MODE_54 = 54;
	public static final int MODE_45 = 45;
	public static final int MODE_40 = 40;
	public static final int MODE_43 = 43;
	public static final int MODE_CAPITALIZE_FIRST = 1;
	public static final int MODE_SIREN = 24;
	public static final int MODE_26 = 26;
	public static final int MODE_27 = 27;
	public static final int MODE_37 = 37;
	public static final int MODE_50 = 50;
	public static final int MODE_41 = 41;
	public static final int MODE_58 = 58;
	public static final int MODE_6 = 6;
	public static final int MODE_38 = 38;
	public static final int MODE_NORMALIZED_UPPER_CASE = 18;
	public static final int MODE_20 = 20;
	public static final int MODE_UPPER_CASE = 2;
	public static final int MODE_10 = 10;
	public static final int MODE_EAN13 = 60;
	public static final int MODE_16 = 16;
	public static final int MODE_8 = 8;
	public static final int MODE_52 = 52;
	public static final int MODE_36 = 36;
	/**
	 * Current mode; it stays within 0 to 63 because setMode clamps it.
	 */
	private int mode = MODE_NONE;
	/**
	 * Matched against the whole spliced text in insertAtWithOptions; when null, edits are never
	 * rejected and matchesFull accepts anything.
	 */
	private Pattern fullPattern = null;
	/**
	 * Per-edit filter applied only to the inserted fragment, before the splice; when null the
	 * fragment stays as typed.
	 */
	private InputFilter formatter = null;
	/**
	 * Read only by matchesPartial; insertAtWithOptions never consults it.
	 */
	private Pattern partialPattern = null;
	/**
	 * Filter run by formatText on the final-format path; in modes 1, 2, 3, 7 and 8 it is the very
	 * same object as formatter.
	 */
	private InputFilter postFormatter = null;
	private static final char DOT = '.';
	/**
	 * Bound used to cut the spliced text before the full-pattern check. -1, or any value not above
	 * 0, disables the cut; Integer.MAX_VALUE enables the branch but never shortens a real text.
	 */
	private int maxLength = -1;
	/**
	 * Message for the mode. setMode resets it to empty and leaves it so for modes that set none,
	 * while reset sets it to null, so callers of getErrorMessage can see either.
	 */
	private String errorMessage = "";
	private static final String SPARE_TEXT;
	private static final String EXTRA_TEXT;
	private static final String MODE_30_PATTERN;
	/* Returned when the resulting text does not match the full pattern. */
	public static final String INVALID_TEXT;
	private static final String RESERVED_TEXT;
	private static final String AUXILIARY_TEXT;
	private static final String ALTERNATE_TEXT;
	private static final String SECONDARY_TEXT;
	/**
	 * Pattern sources and message arguments indexed by setMode and buildPattern. Several modes
	 * share entries; modes 46, 47, 48 and 59, for example, all use entries 67 and 81 with a
	 * maximum of 4 and differ only in their message entry.
	 */
	private static final String[] STRINGS;
	/**
	 * Text as it was before the final-format filter ran. It is cleared at the start of every edit,
	 * so it is non-null only after a final-format edit in a mode that has a postFormatter.
	 */
	private String rawText = null;
	/**
	 * Selection bounds returned by getSelectionStart and getSelectionEnd. Being static, one pair
	 * is shared by all instances; being package-visible, it can be written by other classes in
	 * this package. insertAtWithOptions sets both bounds to -1 at the start of every edit.
	 */
	static int[] range;

	/**
	 * Starts in MODE_NONE, so no pattern, filter or length limit applies until another mode is
	 * set.
	 */
	public InputMask() {
		this(MODE_NONE);
	}

	/**
	 * Goes through setMode, so an out-of-range mode becomes MODE_NONE here too.
	 */
	public InputMask(int mode) {
		setMode(mode);
	}

	/**
	 * Builds the pattern source for modes 27 and 63. complete picks entry 120 as the base instead
	 * of entry 118, and doubled turns base s into s + entry 119 + s + entry 121. Each of those
	 * modes uses the complete version as its full pattern and the other version as its partial
	 * pattern; mode 27 takes the single form and mode 63 the doubled form.
	 */
	private static final String buildPattern(boolean complete, boolean doubled) {
		String string;
		if (complete) {
			string = STRINGS[120];
			if (doubled) {
				string = string + STRINGS[119] + string + STRINGS[121];
			}
		} else {
			string = STRINGS[118];
			if (doubled) {
				string = string + STRINGS[119] + string + STRINGS[121];
			}
		}
		return string;
	}

	/* Replaces text starting with a character of the unshifted AZERTY number row. */
	private String mapNumberRowKey(String string) {
		// Empty text comes back unchanged. Otherwise only the first character is tested: a listed
		// character replaces the whole text, not just that character, and any other character
		// leaves the text as it is. Only mode 5 calls this, before the per-edit filter.
		if (string.length() > 0) {
			switch (string.charAt(0)) {
				case '"': {
					string = "";
					break;
				}
				case '&': {
					string = "";
					break;
				}
				case '\'': {
					string = "";
					break;
				}
				case '(': {
					string = "";
					break;
				}
				case '-': {
					string = "";
					break;
				}
				case '_': {
					string = "";
					break;
				}
				case '\u00e0': {
					string = "";
					break;
				}
				case '\u00e7': {
					string = "";
					break;
				}
				case '\u00e8': {
					string = "";
					break;
				}
				case '\u00e9': {
					string = "";
					break;
				}
				default: {
					break;
				}
			}
		}
		return string;
	}

	/**
	 * With no per-edit filter the fragment passes through unchanged; position is the insert start
	 * and is handed on to the filter.
	 */
	private String applyFormatter(String text, int position, InputField field) {
		return this.formatter != null ? this.formatter.filter(text, position, field) : text;
	}

	/**
	 * Each call builds a new filter bound to this mask; modes that also assign the result to
	 * postFormatter share that single object for both roles.
	 */
	private final InputFilter createUpperCaseFilter() {
		return new UpperCaseFilter(this);
	}

	private final InputFilter createLowerCaseFilter() {
		return new LowerCaseFilter(this);
	}

	/* XOR-decodes the characters with a rolling five-value key. */
	private static String decodeChars(char[] chars) {
		// Works in place on the given array and interns the result, so equal decoded texts share
		// one String instance. The key depends only on index % 5, giving 33, 14, 7, 11 and 29 for
		// indexes 0 to 4 and then repeating; index 7 gives 7 % 5 = 2 and so key 7. Applying the
		// same key twice restores a character, because XOR is its own inverse.
		int length = chars.length;
		for (int index = 0; length > index; index++) {
			char c = chars[index];
			int key;
			switch (index % 5) {
				case 0: {
					key = 33;
					break;
				}
				case 1: {
					key = 14;
					break;
				}
				case 2: {
					key = 7;
					break;
				}
				case 3: {
					key = 11;
					break;
				}
				default: {
					key = 29;
					break;
				}
			}
			chars[index] = (char)(key ^ c);
		}
		return new String(chars).intern();
	}

	/**
	 * Returns a fresh array copy of the string. A one-character string also has that character
	 * XORed with 0x1D, which decodeChars then XORs with key 33 at index 0, for a net XOR of 0x1D ^
	 * 0x21 = 0x3C; longer strings get no extra step.
	 */
	private static char[] toCharArray(String string) {
		char[] cArray = string.toCharArray();
		if (cArray.length == 1) {
			cArray[0] = (char)(cArray[0] ^ 0x1D);
		}
		return cArray;
	}

	@Override
	public String insertAt(InputField field, String text, int start, int count, TextEditor editor) {
		// A plain insert requests neither final formatting nor the complete flag.
		return this.insertAtWithOptions(field, text, start, count, false, false, editor);
	}

	@Override
	public String insertAtWithOptions(InputField field, String text, int start, int count, boolean finalFormat, boolean complete, TextEditor editor) {
		// Per-edit state is cleared first so that neither a rejected edit nor a plain edit leaves
		// the raw text or selection of an earlier call behind.
		this.rawText = null;
		InputMask.range[0] = -1;
		InputMask.range[1] = -1;
		String result;
		// The final-format path skips the splice, the length cut and the full-pattern check and
		// just runs formatText on the given text; neither path reads the complete flag or the
		// editor argument.
		if (finalFormat) {
			result = this.formatText(text, start, field);
		} else {
			// In mode 5 the fragment goes through mapNumberRowKey before the per-edit filter.
			result = this.applyFormatter(this.mode == 5 ? this.mapNumberRowKey(text) : text, start, field);
			if (this.fullPattern != null) {
				// The check needs the text the field would show after the edit, so the filtered
				// fragment is spliced over the count characters replaced at start. Example:
				// displayed 12345, start 2, count 1 and fragment ab give 12 + ab + 45 = 12ab45,
				// with a buffer capacity of 5 - 1 + 2 = 6. start + count must not exceed the
				// displayed length, or substring throws.
				String displayedText = field.getTexteAffiche();
				StringBuffer stringBuffer = new StringBuffer(displayedText.length() - count + result.length());
				stringBuffer.append(displayedText.substring(0, start)).append(result).append(displayedText.substring(start + count));
				// With maxLength 5 the example is cut to 12ab4 before matching; the cut affects
				// only the check, and the returned fragment is never shortened.
				if (this.maxLength > 0 && this.maxLength < stringBuffer.length()) {
					stringBuffer.setLength(this.maxLength);
				}
				// Reject the input when the resulting text no longer matches the mask
				if (!this.fullPattern.matcher(stringBuffer.toString()).matches()) {
					result = INVALID_TEXT;
				}
			}
		}
		// The result is the filtered fragment, not the spliced text, or INVALID_TEXT when the edit
		// was rejected.
		return result;
	}

	/**
	 * Without a postFormatter the text is returned as is and rawText keeps its current value. With
	 * one, the input is saved in rawText first, so getRawText gives back the text as it was before
	 * formatting. Called directly rather than through an edit, this does not clear rawText first.
	 */
	public String formatText(String string, int position, InputField inputField) {
		if (this.postFormatter != null) {
			this.rawText = string;
			string = this.postFormatter.filter(string, position, inputField);
		}
		return string;
	}

	@Override
	public void reset() {
		this.fullPattern = null;
		this.formatter = null;
		this.partialPattern = null;
		this.postFormatter = null;
		this.errorMessage = null;
		this.rawText = null;
	}

	public void setMode(int newMode) {
		if (newMode < 0 || newMode >= 64) {
			newMode = MODE_NONE;
		}
		this.mode = newMode;
		// Every field is reset before the switch, so nothing from the previous mode survives into
		// a case that sets only some of them.
		this.fullPattern = null;
		this.formatter = null;
		this.partialPattern = null;
		this.postFormatter = null;
		this.errorMessage = "";
		this.maxLength = -1;
		// Each case sets only its own subset. Cases that share pattern entries differ in maximum
		// length or message; modes 11 and 12, for example, both use entry 44, with maxima 13 and
		// 15.
		switch (newMode) {
			case MODE_UPPER_CASE: {
				this.formatter = this.createUpperCaseFilter();
				this.postFormatter = this.formatter;
				break;
			}
			case MODE_LOWER_CASE: {
				this.formatter = this.createLowerCaseFilter();
				this.postFormatter = this.formatter;
				break;
			}
			case 4: {
				this.fullPattern = Pattern.compile(STRINGS[28]);
				break;
			}
			case 5: {
				this.fullPattern = Pattern.compile(STRINGS[41]);
				break;
			}
			case 6: {
				this.fullPattern = Pattern.compile(STRINGS[20]);
				break;
			}
			case 7: {
				this.fullPattern = Pattern.compile(STRINGS[28]);
				this.formatter = this.createUpperCaseFilter();
				this.postFormatter = this.formatter;
				break;
			}
			case 8: {
				this.fullPattern = Pattern.compile(STRINGS[20]);
				this.formatter = this.createUpperCaseFilter();
				this.postFormatter = this.formatter;
				break;
			}
			case MODE_DOTTED_DIGIT_PAIRS: {
				this.fullPattern = Pattern.compile(STRINGS[68]);
				// Here the per-edit and final filters are separate objects of different types, so
				// typed fragments and the final text go through different filters, under a maximum
				// of 14.
				this.formatter = new DecimalPointFilter(this);
				this.postFormatter = new DigitPairFormatFilter(this);
				this.maxLength = 14;
				break;
			}
			case 22: {
				this.fullPattern = Pattern.compile(STRINGS[74]);
				this.formatter = new DecimalInputFilter(this);
				this.partialPattern = Pattern.compile(STRINGS[35]);
				this.maxLength = 15;
				this.errorMessage = WDResMessages.getFormattedMessage(STRINGS[65]);
				break;
			}
			case 23: {
				this.fullPattern = Pattern.compile(STRINGS[8]);
				this.partialPattern = Pattern.compile(STRINGS[59]);
				this.errorMessage = WDResMessages.getFormattedMessage(STRINGS[55]);
				this.maxLength = 39;
				break;
			}
			case MODE_SIREN: {
				this.fullPattern = Pattern.compile(STRINGS[7]);
				this.formatter = new CheckDigitSuffixFilter(this);
				this.partialPattern = Pattern.compile(STRINGS[87]);
				this.postFormatter = new GroupsOfThreeSpaceFilter(this);
				this.maxLength = 9;
				this.errorMessage = WDResMessages.getFormattedMessage(STRINGS[82]);
				break;
			}
			case MODE_SIRET: {
				this.fullPattern = Pattern.compile(STRINGS[36]);
				this.formatter = new CheckDigitFilter(this);
				this.partialPattern = Pattern.compile(STRINGS[97]);
				this.postFormatter = new ThreeGroupsOfThreeSpaceFilter(this);
				this.maxLength = 14;
				this.errorMessage = WDResMessages.getFormattedMessage(STRINGS[53]);
				break;
			}
			case 31: {
				this.fullPattern = Pattern.compile(STRINGS[71]);
				this.partialPattern = Pattern.compile(STRINGS[101]);
				this.postFormatter = new SubstitutionFilterE(this);
				this.maxLength = 19;
				this.errorMessage = WDResMessages.getFormattedMessage(STRINGS[49]);
				break;
			}
			case 32: {
				this.fullPattern = Pattern.compile(STRINGS[37]);
				this.partialPattern = Pattern.compile(STRINGS[50]);
				this.postFormatter = new SubstitutionFilterK(this);
				this.maxLength = 17;
				this.errorMessage = WDResMessages.getFormattedMessage(STRINGS[62]);
				break;
			}
			case 33: {
				this.fullPattern = Pattern.compile(STRINGS[85]);
				this.partialPattern = Pattern.compile(STRINGS[38]);
				this.formatter = this.createUpperCaseFilter();
				this.postFormatter = new ReplaceFilterThree(this);
				this.maxLength = 13;
				this.errorMessage = WDResMessages.getFormattedMessage(STRINGS[72]);
				break;
			}
			case 34: {
				this.fullPattern = Pattern.compile(STRINGS[14]);
				this.partialPattern = Pattern.compile(STRINGS[19]);
				this.postFormatter = new ReplaceFilterEight(this);
				this.maxLength = 11;
				this.errorMessage = WDResMessages.getFormattedMessage(STRINGS[23]);
				break;
			}
			case 35: {
				this.fullPattern = Pattern.compile(STRINGS[78]);
				this.partialPattern = Pattern.compile(STRINGS[83]);
				this.formatter = new ShortCheckDigitFilter(this);
				this.postFormatter = new ReplaceFilterOne(this);
				this.maxLength = 11;
				this.errorMessage = WDResMessages.getFormattedMessage(STRINGS[11]);
				break;
			}
			case 36: {
				this.fullPattern = Pattern.compile(STRINGS[84]);
				this.partialPattern = Pattern.compile(STRINGS[0]);
				this.maxLength = 10;
				this.errorMessage = WDResMessages.getFormattedMessage(STRINGS[33]);
				break;
			}
			case 37: {
				this.fullPattern = Pattern.compile(STRINGS[58]);
				this.partialPattern = Pattern.compile(STRINGS[92]);
				this.postFormatter = new ReplaceFilterTwo(this);
				this.maxLength = 13;
				this.errorMessage = WDResMessages.getFormattedMessage(STRINGS[4]);
				break;
			}
			case 38: {
				this.fullPattern = Pattern.compile(STRINGS[110]);
				this.partialPattern = Pattern.compile(STRINGS[113]);
				this.formatter = this.createUpperCaseFilter();
				this.postFormatter = new ReplaceFilterFour(this);
				this.maxLength = 10;
				this.errorMessage = WDResMessages.getFormattedMessage(STRINGS[91]);
				break;
			}
			case 39: {
				this.fullPattern = Pattern.compile(STRINGS[6]);
				this.partialPattern = Pattern.compile(STRINGS[88]);
				this.formatter = this.createUpperCaseFilter();
				this.postFormatter = new ReplaceFilterSeven(this);
				this.maxLength = 7;
				this.errorMessage = WDResMessages.getFormattedMessage(STRINGS[75]);
				break;
			}
			case 62: {
				this.fullPattern = Pattern.compile(STRINGS[47]);
				// Integer.MAX_VALUE switches the length branch on without ever cutting the text;
				// message entry 61 is also used by mode 17.
				this.maxLength = Integer.MAX_VALUE;
				this.errorMessage = WDResMessages.getFormattedMessage(STRINGS[61]);
				break;
			}
			case 63: {
				// Doubled form from buildPattern; mode 27 uses the single form with the same
				// message entry 42.
				this.fullPattern = Pattern.compile(InputMask.buildPattern(true, true));
				this.partialPattern = Pattern.compile(InputMask.buildPattern(false, true));
				this.formatter = this.createLowerCaseFilter();
				this.maxLength = Integer.MAX_VALUE;
				this.errorMessage = WDResMessages.getFormattedMessage(STRINGS[42]);
				break;
			}
			case 30: {
				// The only case whose full pattern comes from MODE_30_PATTERN rather than from the
				// table.
				this.fullPattern = Pattern.compile(MODE_30_PATTERN);
				this.partialPattern = Pattern.compile(STRINGS[76]);
				this.formatter = new SubstitutionFilterH(this);
				this.postFormatter = new SeparatorTrimmer(this);
				this.maxLength = 42;
				this.errorMessage = WDResMessages.getFormattedMessage(STRINGS[24]);
				break;
			}
			case 9: {
				this.fullPattern = Pattern.compile(STRINGS[111]);
				break;
			}
			case 10: {
				this.fullPattern = Pattern.compile(STRINGS[112]);
				this.maxLength = 255;
				break;
			}
			case 11: {
				this.fullPattern = Pattern.compile(STRINGS[44]);
				this.maxLength = 13;
				this.errorMessage = WDResMessages.getFormattedMessage(STRINGS[114]);
				break;
			}
			case 12: {
				this.fullPattern = Pattern.compile(STRINGS[44]);
				this.maxLength = 15;
				this.errorMessage = WDResMessages.getFormattedMessage(STRINGS[16]);
				break;
			}
			case 13: {
				this.fullPattern = Pattern.compile(STRINGS[70]);
				break;
			}
			case 14: {
				this.fullPattern = Pattern.compile(STRINGS[70]);
				this.formatter = this.createUpperCaseFilter();
				break;
			}
			case 15: {
				this.fullPattern = Pattern.compile(STRINGS[77]);
				this.formatter = new AmpersandFilter(this);
				break;
			}
			case 16: {
				this.fullPattern = Pattern.compile(STRINGS[94]);
				this.maxLength = 255;
				break;
			}
			case 17: {
				this.fullPattern = Pattern.compile(STRINGS[10]);
				this.maxLength = 255;
				this.errorMessage = WDResMessages.getFormattedMessage(STRINGS[61]);
				break;
			}
			case MODE_NORMALIZED_UPPER_CASE: {
				this.formatter = new NormalizeUpperCaseFilter(this);
				// Here the final-format filter is a second object from createUpperCaseFilter, not
				// the per-edit filter.
				this.postFormatter = this.createUpperCaseFilter();
				break;
			}
			case 19: {
				this.fullPattern = Pattern.compile(STRINGS[18]);
				break;
			}
			case MODE_CAPITALIZE_FIRST: {
				this.formatter = new CapitalizeFirstFilter(this);
				this.postFormatter = this.formatter;
				break;
			}
			case 20: {
				this.fullPattern = Pattern.compile(STRINGS[18]);
				this.formatter = this.createUpperCaseFilter();
				break;
			}
			case 28: {
				this.fullPattern = Pattern.compile(STRINGS[107]);
				this.partialPattern = Pattern.compile(STRINGS[31]);
				this.formatter = this.createUpperCaseFilter();
				this.maxLength = Integer.MAX_VALUE;
				this.errorMessage = WDResMessages.getFormattedMessage(STRINGS[22]);
				break;
			}
			case 26: {
				this.fullPattern = Pattern.compile(STRINGS[48]);
				this.partialPattern = Pattern.compile(STRINGS[64]);
				this.postFormatter = new ReplaceFilterSix(this);
				this.maxLength = 17;
				this.errorMessage = WDResMessages.getFormattedMessage(STRINGS[102]);
				break;
			}
			case 27: {
				this.fullPattern = Pattern.compile(InputMask.buildPattern(true, false));
				this.partialPattern = Pattern.compile(InputMask.buildPattern(false, false));
				this.formatter = this.createLowerCaseFilter();
				this.maxLength = Integer.MAX_VALUE;
				this.errorMessage = WDResMessages.getFormattedMessage(STRINGS[42]);
				break;
			}
			case 29: {
				this.fullPattern = Pattern.compile(STRINGS[26]);
				this.partialPattern = Pattern.compile(STRINGS[54]);
				this.maxLength = 5;
				this.errorMessage = WDResMessages.getFormattedMessage(STRINGS[93]);
				break;
			}
			case MODE_EAN13: {
				// Maximum 17 and message entry 95; MODE_ISBN10 uses the same message entry.
				this.fullPattern = Pattern.compile(STRINGS[56]);
				this.formatter = new Ean13Filter(this);
				this.partialPattern = Pattern.compile(STRINGS[5]);
				this.maxLength = 17;
				this.errorMessage = WDResMessages.getFormattedMessage(STRINGS[95]);
				break;
			}
			case 40: {
				this.fullPattern = Pattern.compile(STRINGS[90]);
				this.partialPattern = Pattern.compile(STRINGS[63]);
				this.formatter = this.createUpperCaseFilter();
				this.postFormatter = new ReplaceFilterFive(this);
				this.maxLength = 20;
				this.errorMessage = WDResMessages.getFormattedMessage(STRINGS[116]);
				break;
			}
			case 41: {
				// Same pattern entries and maximum as MODE_SIREN but without filters, so input is
				// only matched, never reformatted.
				this.fullPattern = Pattern.compile(STRINGS[7]);
				this.partialPattern = Pattern.compile(STRINGS[87]);
				this.maxLength = 9;
				this.errorMessage = WDResMessages.getFormattedMessage(STRINGS[96]);
				break;
			}
			case 42: {
				this.fullPattern = Pattern.compile(STRINGS[60]);
				this.partialPattern = Pattern.compile(STRINGS[66]);
				this.formatter = this.createUpperCaseFilter();
				this.postFormatter = new SubstitutionFilterA(this);
				this.maxLength = 11;
				this.errorMessage = WDResMessages.getFormattedMessage(STRINGS[43]);
				break;
			}
			case 43: {
				this.fullPattern = Pattern.compile(STRINGS[40]);
				this.partialPattern = Pattern.compile(STRINGS[108]);
				this.maxLength = 11;
				this.errorMessage = WDResMessages.getFormattedMessage(STRINGS[51]);
				break;
			}
			case MODE_ISBN10: {
				this.fullPattern = Pattern.compile(STRINGS[79]);
				this.partialPattern = Pattern.compile(STRINGS[103]);
				this.formatter = new Isbn10Filter(this);
				this.maxLength = 13;
				this.errorMessage = WDResMessages.getFormattedMessage(STRINGS[95]);
				break;
			}
			case 45: {
				this.fullPattern = Pattern.compile(STRINGS[21]);
				this.partialPattern = Pattern.compile(STRINGS[17]);
				this.formatter = this.createUpperCaseFilter();
				this.maxLength = 6;
				this.errorMessage = WDResMessages.getFormattedMessage(STRINGS[9]);
				break;
			}
			case 46: {
				this.fullPattern = Pattern.compile(STRINGS[67]);
				this.partialPattern = Pattern.compile(STRINGS[81]);
				this.maxLength = 4;
				this.errorMessage = WDResMessages.getFormattedMessage(STRINGS[15]);
				break;
			}
			case 47: {
				this.fullPattern = Pattern.compile(STRINGS[67]);
				this.partialPattern = Pattern.compile(STRINGS[81]);
				this.maxLength = 4;
				this.errorMessage = WDResMessages.getFormattedMessage(STRINGS[46]);
				break;
			}
			case 48: {
				this.fullPattern = Pattern.compile(STRINGS[67]);
				this.partialPattern = Pattern.compile(STRINGS[81]);
				this.maxLength = 4;
				this.errorMessage = WDResMessages.getFormattedMessage(STRINGS[109]);
				break;
			}
			case 49: {
				this.fullPattern = Pattern.compile(STRINGS[52]);
				this.partialPattern = Pattern.compile(STRINGS[117]);
				this.formatter = this.createUpperCaseFilter();
				this.postFormatter = new SubstitutionFilterB(this);
				this.maxLength = 7;
				this.errorMessage = WDResMessages.getFormattedMessage(STRINGS[39]);
				break;
			}
			case 50: {
				this.fullPattern = Pattern.compile(STRINGS[34]);
				this.partialPattern = Pattern.compile(STRINGS[2]);
				this.formatter = this.createUpperCaseFilter();
				this.postFormatter = new SubstitutionFilterF(this);
				this.maxLength = 7;
				this.errorMessage = WDResMessages.getFormattedMessage(STRINGS[100]);
				break;
			}
			case 51: {
				this.fullPattern = Pattern.compile(STRINGS[26]);
				this.partialPattern = Pattern.compile(STRINGS[54]);
				this.maxLength = 5;
				this.errorMessage = WDResMessages.getFormattedMessage(STRINGS[3]);
				break;
			}
			case 52: {
				this.fullPattern = Pattern.compile(STRINGS[26]);
				this.partialPattern = Pattern.compile(STRINGS[54]);
				this.maxLength = 5;
				this.errorMessage = WDResMessages.getFormattedMessage(STRINGS[29]);
				break;
			}
			case 53: {
				this.fullPattern = Pattern.compile(STRINGS[89]);
				this.partialPattern = Pattern.compile(STRINGS[57]);
				this.formatter = this.createUpperCaseFilter();
				this.postFormatter = new SubstitutionFilterI(this);
				this.maxLength = 8;
				this.errorMessage = WDResMessages.getFormattedMessage(STRINGS[13]);
				break;
			}
			case 54: {
				this.fullPattern = Pattern.compile(STRINGS[25]);
				this.partialPattern = Pattern.compile(STRINGS[69]);
				this.maxLength = 10;
				this.errorMessage = WDResMessages.getFormattedMessage(STRINGS[45]);
				break;
			}
			case 55: {
				this.fullPattern = Pattern.compile(STRINGS[80]);
				this.partialPattern = Pattern.compile(STRINGS[1]);
				this.postFormatter = new SubstitutionFilterIb(this);
				this.maxLength = 9;
				this.errorMessage = WDResMessages.getFormattedMessage(STRINGS[12]);
				break;
			}
			case 56: {
				this.fullPattern = Pattern.compile(STRINGS[26]);
				this.partialPattern = Pattern.compile(STRINGS[54]);
				this.maxLength = 5;
				this.errorMessage = WDResMessages.getFormattedMessage(STRINGS[99]);
				break;
			}
			case 57: {
				this.fullPattern = Pattern.compile(STRINGS[73]);
				this.partialPattern = Pattern.compile(STRINGS[115]);
				this.formatter = this.createUpperCaseFilter();
				this.postFormatter = new GroupsOfFourSpaceFilter(this);
				this.maxLength = 38;
				this.errorMessage = WDResMessages.getFormattedMessage(STRINGS[104]);
				break;
			}
			case 58: {
				this.fullPattern = Pattern.compile(STRINGS[105]);
				this.partialPattern = Pattern.compile(STRINGS[86]);
				this.maxLength = 6;
				this.errorMessage = WDResMessages.getFormattedMessage(STRINGS[30]);
				break;
			}
			case 59: {
				this.fullPattern = Pattern.compile(STRINGS[67]);
				this.partialPattern = Pattern.compile(STRINGS[81]);
				this.maxLength = 4;
				this.errorMessage = WDResMessages.getFormattedMessage(STRINGS[106]);
				break;
			}
			case 61: {
				this.fullPattern = Pattern.compile(STRINGS[27]);
				this.partialPattern = Pattern.compile(STRINGS[98]);
				this.formatter = new UpperCaseGroupFilter(this);
				this.postFormatter = new SubstitutionFilterJ(this);
				this.maxLength = 26;
				this.errorMessage = WDResMessages.getFormattedMessage(STRINGS[32]);
				break;
			}
			default: {
				// After clamping, only 0 gets here, so this just reasserts MODE_NONE.
				this.mode = MODE_NONE;
				break;
			}
		}
	}

	@Override
	public void setValue(String string) {
	}

	@Override
	public final int getSelectionStart() {
		// Reads the shared static range, so the value reflects the last edit made through any
		// instance, not just this one.
		return InputMask.range[0];
	}

	@Override
	public final int getSelectionEnd() {
		return InputMask.range[1];
	}

	public boolean matchesPartial(String string) {
		// Without a partial pattern any string counts as a match, so true here does not show that
		// the mode checks partial input at all.
		return this.partialPattern != null ? this.partialPattern.matcher(string).matches() : true;
	}

	@Override
	public boolean isModified() {
		// Answers true unconditionally, whether or not anything was edited.
		return true;
	}

	public boolean matchesFull(String string) {
		// Same null rule as matchesPartial; unlike insertAtWithOptions it tests the string as
		// given, with no length cut.
		return this.fullPattern != null ? this.fullPattern.matcher(string).matches() : true;
	}

	public final String getRawText() {
		return this.rawText;
	}

	public final int getMaxLength() {
		// -1 when the mode sets no limit.
		return this.maxLength;
	}

	public final String getErrorMessage() {
		return this.errorMessage;
	}

	public final int getMode() {
		return this.mode;
	}

	static {
		// Runs once when the class loads. Each of the 122 table entries goes through toCharArray
		// and then decodeChars, and STRINGS is assigned only after all of them are set. range is
		// also allocated here, so setMode and insertAtWithOptions depend on this block having run.
		String[] strings = new String[122];
		SPARE_TEXT = decodeChars(toCharArray(""));
		EXTRA_TEXT = decodeChars(toCharArray(""));
		MODE_30_PATTERN = decodeChars(toCharArray(""));
		INVALID_TEXT = decodeChars(toCharArray(""));
		RESERVED_TEXT = decodeChars(toCharArray(""));
		AUXILIARY_TEXT = decodeChars(toCharArray(""));
		ALTERNATE_TEXT = decodeChars(toCharArray(""));
		SECONDARY_TEXT = decodeChars(toCharArray(""));
		strings[0] = decodeChars(toCharArray(""));
		strings[1] = decodeChars(toCharArray(""));
		strings[2] = decodeChars(toCharArray(""));
		strings[3] = decodeChars(toCharArray(""));
		strings[4] = decodeChars(toCharArray(""));
		strings[5] = decodeChars(toCharArray(""));
		strings[6] = decodeChars(toCharArray(""));
		strings[7] = decodeChars(toCharArray(""));
		strings[8] = decodeChars(toCharArray(""));
		strings[9] = decodeChars(toCharArray(""));
		strings[10] = decodeChars(toCharArray(""));
		strings[11] = decodeChars(toCharArray(""));
		strings[12] = decodeChars(toCharArray(""));
		strings[13] = decodeChars(toCharArray(""));
		strings[14] = decodeChars(toCharArray(""));
		strings[15] = decodeChars(toCharArray(""));
		strings[16] = decodeChars(toCharArray(""));
		strings[17] = decodeChars(toCharArray(""));
		strings[18] = decodeChars(toCharArray(""));
		strings[19] = decodeChars(toCharArray(""));
		strings[20] = decodeChars(toCharArray(""));
		strings[21] = decodeChars(toCharArray(""));
		strings[22] = decodeChars(toCharArray(""));
		strings[23] = decodeChars(toCharArray(""));
		strings[24] = decodeChars(toCharArray(""));
		strings[25] = decodeChars(toCharArray(""));
		strings[26] = decodeChars(toCharArray(""));
		strings[27] = decodeChars(toCharArray(""));
		strings[28] = decodeChars(toCharArray(""));
		strings[29] = decodeChars(toCharArray(""));
		strings[30] = decodeChars(toCharArray(""));
		strings[31] = decodeChars(toCharArray(""));
		strings[32] = decodeChars(toCharArray(""));
		strings[33] = decodeChars(toCharArray(""));
		strings[34] = decodeChars(toCharArray(""));
		strings[35] = decodeChars(toCharArray(""));
		strings[36] = decodeChars(toCharArray(""));
		strings[37] = decodeChars(toCharArray(""));
		strings[38] = decodeChars(toCharArray(""));
		strings[39] = decodeChars(toCharArray(""));
		strings[40] = decodeChars(toCharArray(""));
		strings[41] = decodeChars(toCharArray(""));
		strings[42] = decodeChars(toCharArray(""));
		strings[43] = decodeChars(toCharArray(""));
		strings[44] = decodeChars(toCharArray(""));
		strings[45] = decodeChars(toCharArray(""));
		strings[46] = decodeChars(toCharArray(""));
		strings[47] = decodeChars(toCharArray(""));
		strings[48] = decodeChars(toCharArray(""));
		strings[49] = decodeChars(toCharArray(""));
		strings[50] = decodeChars(toCharArray(""));
		strings[51] = decodeChars(toCharArray(""));
		strings[52] = decodeChars(toCharArray(""));
		strings[53] = decodeChars(toCharArray(""));
		strings[54] = decodeChars(toCharArray(""));
		strings[55] = decodeChars(toCharArray(""));
		strings[56] = decodeChars(toCharArray(""));
		strings[57] = decodeChars(toCharArray(""));
		strings[58] = decodeChars(toCharArray(""));
		strings[59] = decodeChars(toCharArray(""));
		strings[60] = decodeChars(toCharArray(""));
		strings[61] = decodeChars(toCharArray(""));
		strings[62] = decodeChars(toCharArray(""));
		strings[63] = decodeChars(toCharArray(""));
		strings[64] = decodeChars(toCharArray(""));
		strings[65] = decodeChars(toCharArray(""));
		strings[66] = decodeChars(toCharArray(""));
		strings[67] = decodeChars(toCharArray(""));
		strings[68] = decodeChars(toCharArray(""));
		strings[69] = decodeChars(toCharArray(""));
		strings[70] = decodeChars(toCharArray(""));
		strings[71] = decodeChars(toCharArray(""));
		strings[72] = decodeChars(toCharArray(""));
		strings[73] = decodeChars(toCharArray(""));
		strings[74] = decodeChars(toCharArray(""));
		strings[75] = decodeChars(toCharArray(""));
		strings[76] = decodeChars(toCharArray(""));
		strings[77] = decodeChars(toCharArray(""));
		strings[78] = decodeChars(toCharArray(""));
		strings[79] = decodeChars(toCharArray(""));
		strings[80] = decodeChars(toCharArray(""));
		strings[81] = decodeChars(toCharArray(""));
		strings[82] = decodeChars(toCharArray(""));
		strings[83] = decodeChars(toCharArray(""));
		strings[84] = decodeChars(toCharArray(""));
		strings[85] = decodeChars(toCharArray(""));
		strings[86] = decodeChars(toCharArray(""));
		strings[87] = decodeChars(toCharArray(""));
		strings[88] = decodeChars(toCharArray(""));
		strings[89] = decodeChars(toCharArray(""));
		strings[90] = decodeChars(toCharArray(""));
		strings[91] = decodeChars(toCharArray(""));
		strings[92] = decodeChars(toCharArray(""));
		strings[93] = decodeChars(toCharArray(""));
		strings[94] = decodeChars(toCharArray(""));
		strings[95] = decodeChars(toCharArray(""));
		strings[96] = decodeChars(toCharArray(""));
		strings[97] = decodeChars(toCharArray(""));
		strings[98] = decodeChars(toCharArray(""));
		strings[99] = decodeChars(toCharArray(""));
		strings[100] = decodeChars(toCharArray(""));
		strings[101] = decodeChars(toCharArray(""));
		strings[102] = decodeChars(toCharArray(""));
		strings[103] = decodeChars(toCharArray(""));
		strings[104] = decodeChars(toCharArray(""));
		strings[105] = decodeChars(toCharArray(""));
		strings[106] = decodeChars(toCharArray(""));
		strings[107] = decodeChars(toCharArray(""));
		strings[108] = decodeChars(toCharArray(""));
		strings[109] = decodeChars(toCharArray(""));
		strings[110] = decodeChars(toCharArray(""));
		strings[111] = decodeChars(toCharArray(""));
		strings[112] = decodeChars(toCharArray(""));
		strings[113] = decodeChars(toCharArray(""));
		strings[114] = decodeChars(toCharArray(""));
		strings[115] = decodeChars(toCharArray(""));
		strings[116] = decodeChars(toCharArray(""));
		strings[117] = decodeChars(toCharArray(""));
		strings[118] = decodeChars(toCharArray(""));
		strings[119] = decodeChars(toCharArray(""));
		strings[120] = decodeChars(toCharArray(""));
		strings[121] = decodeChars(toCharArray(""));
		STRINGS = strings;
		// Starts at -1, -1, the same value every edit resets the pair to.
		range = new int[]{-1, -1};
	}
}
