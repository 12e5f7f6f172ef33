/*
 * Reads typed column values from an Android Cursor by column name, and closes cursors that are
 * still open. Each getter looks the column up with getColumnIndex, which returns -1 for an unknown
 * name. When the column is missing, the getter logs the shared tag and returns its default: "",
 * false or 0. The tag is built once at class load by running toCharArrayKey and then an XOR pass
 * with a five-key cycle.
 */
package fr.pcsoft.wdjava.database.cursor;

import android.database.Cursor;

import fr.pcsoft.wdjava.core.debug.DebugLog;

public class CursorHelper {
    /**
     * Every missing-column branch logs this same fixed tag, not the column name that was asked
     * for.
     */
    private static final String logTag = xorDecode(toCharArrayKey(""));

    public static final String getStringColumn(Cursor cursor,
                                               String fieldName) {
        String sReturn = "";
        int iCol = cursor.getColumnIndex(fieldName);
        if (iCol < 0) {
            DebugLog.log(logTag);
        } else {
            sReturn = cursor.getString(iCol);
        }
        return sReturn;
    }

    public static final void closeCursor(Cursor cursor) {
        // A null cursor and an already-closed cursor are both skipped, so this can be called from
        // a finally block without any check.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    public static final boolean getBooleanColumn(Cursor cursor,
                                                 String fieldName) {
        boolean bReturn = false;
        int iCol = cursor.getColumnIndex(fieldName);
        if (iCol < 0) {
            DebugLog.log(logTag);
        } else {
            // Any non-zero integer reads as true, in line with SQLite storing booleans as 0 and 1.
            bReturn = (cursor.getInt(iCol) != 0);
        }
        return bReturn;
    }

    public static final int getIntColumn(Cursor cursor, String fieldName) {
        int nReturn = 0;
        int iCol = cursor.getColumnIndex(fieldName);
        if (iCol < 0) {
            DebugLog.log(logTag);
        } else {
            nReturn = cursor.getInt(iCol);
        }
        return nReturn;
    }

    public static final long getLongColumn(Cursor cursor, String fieldName) {
        long nReturn = 0;
        int iCol = cursor.getColumnIndex(fieldName);
        if (iCol < 0) {
            DebugLog.log(logTag);
        } else {
            nReturn = cursor.getLong(iCol);
        }
        return nReturn;
    }

    /**
     * The chars are decoded in place: each one is XORed with a key picked by its index modulo 5,
     * so indexes 0, 5 and 10 share the first key and index 7 uses the third. The result is
     * interned, so equal strings share one instance.
     */
    private static String xorDecode(char[] chars) {
        int len = chars.length;
        for (int i = 0; len > i; i++) {
            int key;
            char c = chars[i];
            switch (i % 5) {
                case 0:
                    key = 23;
                    break;
                case 1:
                    key = 60;
                    break;
                case 2:
                    key = 80;
                    break;
                case 3:
                    key = 22;
                    break;
                default:
                    key = 67;
                    break;
            }
            chars[i] = (char) (c ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * Only a one-character input is changed before decoding, by XORing its single char with the
     * same value as the fifth key slot. Empty and longer inputs pass through unchanged.
     */
    private static char[] toCharArrayKey(String key) {
        char[] arrayKey = key.toCharArray();
        if (arrayKey.length == 1) {
            arrayKey[0] = (char) ((int) (((long) arrayKey[0]) ^ 67));
        }
        return arrayKey;
    }
}
