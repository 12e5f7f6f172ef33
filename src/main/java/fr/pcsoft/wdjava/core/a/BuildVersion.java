/*
 * Builds the version string from the BUILD configuration group: four parameters joined by dots,
 * plus a suffix when a boolean parameter is true. The parameter names and the suffix come from the
 * six strings in z, built when the class loads.
 */
package fr.pcsoft.wdjava.core.a;

import fr.pcsoft.wdjava.core.application.AppConfig;
import fr.pcsoft.wdjava.core.application.AppConfigKey;

public final class BuildVersion {
    private static final String[] z = {z(z("")), z(z("")), z(z("")), z(z("")), z(z("")), z(z(""))};

    public static String getVersion() {
        // A missing parameter reads as null, and StringBuilder appends it as the text null.
        String version = new StringBuilder(8).append(AppConfig.getParameter(AppConfigKey.BUILD, z[2])).append('.').append(AppConfig.getParameter(AppConfigKey.BUILD, z[3])).append('.').append(AppConfig.getParameter(AppConfigKey.BUILD, z[1])).append('.').append(AppConfig.getParameter(AppConfigKey.BUILD, z[5])).toString();
        if (AppConfig.getBooleanParameter(AppConfigKey.BUILD, z[0])) {
            version = version + z[4];
        }
        return version;
    }

    // Decodes an XOR-obfuscated string.
    private static String z(char[] chars) {
        // XORs each char in place with a key picked by index mod 5, working from the end;
        // z(String) has already XORed a single-char input once.
        for (int index = chars.length - 1; index >= 0; index--) {
            switch (index % 5) {
                case 0:
                    chars[index] = (char) (chars[index] ^ '9');
                    break;
                case 1:
                    chars[index] = (char) (chars[index] ^ 2);
                    break;
                case 2:
                    chars[index] = (char) (chars[index] ^ '\t');
                    break;
                case 3:
                    chars[index] = (char) (chars[index] ^ 'C');
                    break;
                default:
                    chars[index] = (char) (chars[index] ^ 28);
                    break;
            }
        }
        return new String(chars).intern();
    }

    private static char[] z(String str) {
        char[] charArray = str.toCharArray();
        if (charArray.length == 1) {
            charArray[0] ^= 0x1c;
        }
        return charArray;
    }
}
