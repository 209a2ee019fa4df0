/*
 * Formats a long with three-digit grouping through one shared static DecimalFormat, e.g. 1234567
 * as 1,234,567 in English locales.
 */
package com.prinodor.changke.utils;

import java.text.DecimalFormat;

/**
 * 用千位分隔符","格式化数字
 *
 */
public class NumberFormatter {
    
    private static DecimalFormat FORMATTER = new DecimalFormat("#,###,###");
    
    public static String format(long number) {
        return FORMATTER.format(number);
    }
}
