package com.fenlabex.habittracker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Date arithmetic shared by the lists and the detail tabs.
 */
public class Backwork {

    /**
     * Whole days from a start date stored as MM/dd/yyyy HH:mm:ss, the pattern HabitActivity and
     * resetHabit write, to now.
     */
    public static long getDaysBetweenDatesFromToday(String startDate) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        Date start = sdf.parse(startDate);
        return TimeUnit.MILLISECONDS.toDays(new Date().getTime() - start.getTime());
    }
}
