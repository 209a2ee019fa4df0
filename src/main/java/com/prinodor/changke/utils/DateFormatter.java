/*
 * Formats timestamps and date strings for display. One shared set of static SimpleDateFormat
 * instances is built when the class loads. Two of them use localized year, month and day strings
 * read through App.getContext(), so the application context must exist before the class is first
 * used. formatRelativeTime turns a past moment into a relative label, and reformatDateString
 * parses a date-time and passes it to formatShortDate.
 */
package com.prinodor.changke.utils;

import android.annotation.SuppressLint;
import android.text.format.DateUtils;

import com.prinodor.changke.application.App;
import com.prinodor.xingle.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class DateFormatter {
    private static SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd");

    private static SimpleDateFormat shortDateTimeFormat = new SimpleDateFormat(
            "MM-dd HH:mm");

    private static SimpleDateFormat chineseShortDateTimeFormat = new SimpleDateFormat(
            "MM" + App.getContext().getString(R.string.month) + "dd" + App.getContext().getString(R.string.day2) + " HH:mm");

    private static SimpleDateFormat chineseDateFormat = new SimpleDateFormat(
            "yyyy" + App.getContext().getString(R.string.year) + "MM" + App.getContext().getString(R.string.month)
                    + "dd" + App.getContext().getString(R.string.day2));

    private static SimpleDateFormat timeFormat = new SimpleDateFormat(
            "HH:mm");

    private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm");

    private static SimpleDateFormat dateTimeSecondFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");

    private static SimpleDateFormat dayFormat = new SimpleDateFormat(
            "dd");

    private static SimpleDateFormat monthFormat = new SimpleDateFormat(
            "MM");

    private static SimpleDateFormat slashDateFormat = new SimpleDateFormat(
            "yyyy/MM/dd");

    private static SimpleDateFormat shortYearDateFormat = new SimpleDateFormat(
            "yy-MM-dd");

    private static SimpleDateFormat dateTimeMillisFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss.SSS");

    /**
     * Chooses the first band the elapsed time falls in: under a minute gives the just string, then
     * whole minutes under an hour, whole hours under a day, whole days under 168 hours, and after
     * that the yyyy-MM-dd date. Example: 90 minutes ago gives 90 / 60 = 1 followed by hour_before.
     * A future time makes delta negative, so it lands in the just band; null gives an empty
     * string.
     */
    public static String formatRelativeTime(Long time) {
        if (time == null) {
            return "";
        }

        long delta = System.currentTimeMillis() - time;
        return delta < 1 * DateUtils.MINUTE_IN_MILLIS ? App.getContext().getString(R.string.just)
                : delta < 60 * DateUtils.MINUTE_IN_MILLIS ? delta / (1 * DateUtils.MINUTE_IN_MILLIS) + App.getContext().getString(R.string.minute_before)
                : delta < 24 * DateUtils.HOUR_IN_MILLIS ? delta / (60 * DateUtils.MINUTE_IN_MILLIS) + App.getContext().getString(R.string.hour_before)
                : delta < 168 * DateUtils.HOUR_IN_MILLIS ? delta / (24 * DateUtils.HOUR_IN_MILLIS) + App.getContext().getString(R.string.day_before)
                : dateFormat.format(new Date(time));
    }

    /**
     * Expects the yyyy-MM-dd HH:mm:ss.SSS form and returns it as yy-MM-dd; on a parse failure the
     * input comes back unchanged.
     */
    public static String reformatDateString(String dateStr) {
        try {
            dateStr = formatShortDate(dateTimeMillisFormat.parse(dateStr).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateStr;
    }

    /**
     * time must be non-null because it is unboxed for the Date constructor.
     */
    public static String formatShortDate(Long time) {
        Date date = new Date(time);
        return shortYearDateFormat.format(date);
    }
}
