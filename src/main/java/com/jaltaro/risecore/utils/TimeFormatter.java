package com.jaltaro.risecore.utils;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class TimeFormatter {
    /**
     * Today at hour:minute, local time, in epoch milliseconds. It may lie in the past.
     */
    public static long toNotificationTime(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static long toIntervalTime(int hours, int minutes) {
        return TimeUnit.HOURS.toMillis(hours) + TimeUnit.MINUTES.toMillis(minutes);
    }
}
