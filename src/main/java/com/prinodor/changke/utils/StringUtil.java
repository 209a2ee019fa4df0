/*
 * Small string checks that accept null; isEmpty treats null and zero length the same way.
 */
package com.prinodor.changke.utils;

import java.util.regex.Pattern;

public class StringUtil {

    private static final Pattern whitespacePattern = Pattern.compile("(?: |\\u00A0|\\s|[\\s&&[^ ]])\\s*");

    /**
     * Example: song.mp4 with suffix .mp4 gives song. A null or empty argument, or a suffix that
     * does not match, returns original as passed.
     */
    public static String removeSuffix(String original, String suffix) {

        if (!StringUtil.isEmpty(original)
                && !StringUtil.isEmpty(suffix)
                && original.endsWith(suffix)) {
            return original.substring(0, original.length() - suffix.length());
        }
        else {
            return original;
        }
    }

    public static boolean isEmpty(CharSequence c) {
        return c == null || c.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence chars) {
        return !isEmpty(chars);
    }
}
