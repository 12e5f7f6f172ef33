/*
 * Input filter that replaces every occurrence of one fixed string with another in the typed text
 * and trims whitespace at both ends; position and field are not used. Both strings are built once
 * at class load by XORing their chars.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.ui.champs.InputField;

class SeparatorTrimmer implements InputFilter {
    /**
     * Owning mask, stored but not read by filter.
     */
    final InputMask mask;
    /**
     * Index 1 is the text searched for, index 0 its replacement.
     */
    private static final String[] PATTERN_ARGS = {decodeXor(toXorChars("")), decodeXor(toXorChars(""))};

    SeparatorTrimmer(InputMask owner) {
        this.mask = owner;
    }

    /**
     * Each char is XORed in place with a key cycling over five values, then interned.
     */
    private static String decodeXor(char[] chars) {
        int length = chars.length;
        for (int index = 0; length > index; index++) {
            char current = chars[index];
            int key;
            switch (index % 5) {
                case 0:
                    key = 119;
                    break;
                case 1:
                    key = 112;
                    break;
                case 2:
                    key = 73;
                    break;
                case 3:
                    key = 11;
                    break;
                default:
                    key = 89;
                    break;
            }
            chars[index] = (char) (key ^ current);
        }
        return new String(chars).intern();
    }

    private static char[] toXorChars(String text) {
        char[] chars = text.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x59;
        }
        return chars;
    }

    @Override // fr.pcsoft.wdjava.ui.mask.InputFilter
    public String filter(String text, int position, InputField editField) {
        // Trim runs after replacing, so whitespace the replacement leaves at either end is removed
        // too.
        return StringUtils.replaceAll(text, PATTERN_ARGS[1], PATTERN_ARGS[0]).trim();
    }
}
