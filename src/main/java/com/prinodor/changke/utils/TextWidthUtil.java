/*
 * Measures text width in display columns, counting wide characters as 2 and others as 1, and cuts
 * strings to a column budget. getCharWidth and getTextWidth decide width by Unicode block.
 * getStringWidth and truncateToWidth decide it by a character range, so the two pairs can count
 * some characters differently.
 */
package com.prinodor.changke.utils;

import com.prinodor.changke.application.App;

import java.lang.Character.UnicodeBlock;
import java.text.DecimalFormat;

public class TextWidthUtil {
    /**
     * The pattern ##% multiplies by 100, so 0.256 formats as 26%.
     */
    public static DecimalFormat percentFormat = new DecimalFormat("##%");
    private static DecimalFormat decimalFormat = new DecimalFormat("#0.00");

    static public int getCharWidth(char c) {
        UnicodeBlock ub = Character.UnicodeBlock.of(c);
        if (ub == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || ub == UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || ub == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || ub == UnicodeBlock.GENERAL_PUNCTUATION
                || ub == UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || ub == UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS) {
            return 2;
        } else {
            return 1;
        }

    }

    public static int getStringWidth(String ts) {

        int width = 0;
        for (int i = 0; i < ts.length(); i++) {
            String tempStr = ts.substring(i, i + 1);
            // Any single char from U+0391 to U+FFE5 counts as 2.
            if (tempStr.matches("[\u0391-\uFFE5]")) {
                width = width + 2;
            } else {
                width = width + 1;
            }
        }
        return width;
    }

    public static String getAppString(int res, Object... formatArgs) {
        return App.getContext().getString(res, formatArgs);
    }

    /**
     * Returns the longest prefix whose getStringWidth fits in width. Example: ab中 with width 3: ab
     * measures 2 and ab中 measures 4, so ab is returned.
     */
    public static String truncateToWidth(String msg, int width) {
        for (int i = 0; i < msg.length(); i++) {
            String tempStr = msg.substring(0, i + 1);
            if (getStringWidth(tempStr) > width) {
                return msg.substring(0, i);
            }
        }
        return msg;
    }

    public static int getTextWidth(String text) {
        int nReturn = 0;
        char[] charArray;
        if (null != text && 0 < text.length()) {
            charArray = text.toCharArray();

            for (char c : charArray) {
                nReturn += getCharWidth(c);
            }
        }
        return nReturn;
    }

    public static boolean isNotBlank(String str) {
        return null != str && !str.trim().equals("");
    }

}
