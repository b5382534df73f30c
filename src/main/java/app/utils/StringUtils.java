/*
 * Static, stateless string helpers: a hex digest, null-tolerant emptiness and equality tests,
 * null-to-empty conversion and concatenation.
 */
package app.utils;

import java.security.MessageDigest;

public class StringUtils {
    public static String md5(final String data) {
        final char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
        String ret = null;
        try {
            MessageDigest md = MessageDigest.getInstance("");
            md.update(data.getBytes());
            final byte[] result = md.digest();
            // The loop reads 16 digest bytes into 32 lowercase hex chars, high nibble first, so
            // byte 0xA5 becomes "a5". The & 0xf mask keeps a sign-extended negative byte in range.
            // A failure is printed and null is returned.
            final char[] strcode = new char[32];
            int k = 0;
            for (int i = 0; i < 16; i++) {
                byte b = result[i];
                strcode[k++] = hexDigits[b >>> 4 & 0xf];
                strcode[k++] = hexDigits[b & 0xf];
            }
            ret = new String(strcode);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * Null 转空字符
     */
    public static String nullToEmpty(String str) {
        if (str != null) {
            str = str.replaceAll("", "");
        } else {
            str = "";
        }
        return str;
    }

    /**
     * The same reference or two nulls give true, and one null or differing lengths give false
     * early. Two Strings use equals and any other pair is compared char by char, so a
     * StringBuilder "ab" equals the String "ab".
     */
    public static boolean contentEquals(CharSequence cs1, CharSequence cs2) {
        if (cs1 == cs2) {
            return true;
        }
        if (cs1 == null || cs2 == null) {
            return false;
        }
        int length = cs1.length();
        if (length != cs2.length()) {
            return false;
        }
        if (cs1 instanceof String && cs2 instanceof String) {
            return cs1.equals(cs2);
        } else {
            for (int i = 0; i < length; i++) {
                if (cs1.charAt(i) != cs2.charAt(i)) {
                    return false;
                }
            }
            return true;
        }
    }

    public static String concat(String... value) {
        // StringBuffer appends a null element as the text "null".
        StringBuffer sb = new StringBuffer();
        for (String string : value) {
            sb.append(string);
        }
        return sb.toString();
    }
}
