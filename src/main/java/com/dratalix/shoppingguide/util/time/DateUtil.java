/*
 * Splits a millisecond time into month and day through a Calendar in the device's default time
 * zone, and formats it as a date or clock text. Each call makes its own Calendar or formatter, so
 * calls share no state.
 */
package com.dratalix.shoppingguide.util.time;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Parts and texts of a time in milliseconds, in the device's time zone.
 */
public class DateUtil {

    /**
     * Calendar.MONTH counts from 0, so adding 1 gives 1 to 12; a time in March gives 3.
     */
    public static int getMonth(long millis) {
        return calendar(millis).get(Calendar.MONTH) + 1;
    }

    public static int getDay(long millis) {
        return calendar(millis).get(Calendar.DAY_OF_MONTH);
    }

    /**
     * A new SimpleDateFormat per call, because one instance must not be used by two threads at
     * once.
     */
    public static String toDateString(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE).format(new Date(millis));
    }

    public static String toTimeString(long millis) {
        return new SimpleDateFormat("HH:mm", Locale.CHINESE).format(new Date(millis));
    }

    private static Calendar calendar(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }
}
