package com.selritra.powerdekorhelper.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date texts in the phone's time zone.
 */
public class DateUtils {

    private DateUtils() {
    }

    /**
     * Milliseconds to "yyyy-MM-dd HH:mm", e.g. "2018-03-05 14:07".
     */
    public static String getMin(long time) {
        // A new SimpleDateFormat on each call, since one instance must not be shared across
        // threads.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
    }

    /**
     * Milliseconds to "yyyy.MM.dd", e.g. "2018.03.05".
     */
    public static String getDay(long time) {
        return new SimpleDateFormat("yyyy.MM.dd").format(new Date(time));
    }

    /**
     * "yyyy-MM-dd HH:mm" to milliseconds; 0 when the text is not in that form.
     */
    public static long getTimeStr(String time) {
        try {
            // Text after the minutes is ignored, so "2020-01-02 10:00:00" gives 10:00.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
