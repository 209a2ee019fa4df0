/*
 * Formats dates and counts days between them, storing each new Calendar or SimpleDateFormat in the
 * shared static fields.
 */
package com.prinodor.changke.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    public static DateFormat dateFormat = null;
    public static Date date = null;
    public static Calendar calendar = null;


    public static int daysBetween(Date smdate,Date bdate) {
        // smdate minus bdate, so the result is positive when smdate is later; integer division
        // drops the remainder toward zero, so 36 hours apart gives 1 and minus 36 hours gives -1.
        return  (int) ((toMillis(smdate) - toMillis(bdate)) / (1000 * 60 * 60 * 24));
    }

    /**
     * 返回毫秒数
     */
    public static long toMillis(Date date){
        calendar=Calendar.getInstance();
        calendar.setTime(date);
        return calendar.getTimeInMillis();
    }


    public static String format(Date date, String pattern) {
        String dateString = "";
        // A null date, or a pattern SimpleDateFormat rejects, yields an empty string rather than
        // an exception.
        if (date != null) {
            try {
                dateFormat = new SimpleDateFormat(pattern);
                dateString = dateFormat.format(date);
            } catch (Exception ex) {
            }
        }
        return dateString;
    }

    public static String formatDate(Date date) {
        return format(date, "yyyy-MM-dd");
    }

    public static String formatTime(Date date) {
        return format(date, "HH:mm");
    }
}
