package com.prolificinteractive.materialcalendarview;

import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in for MaterialCalendarView's CalendarDay: one day (year, zero-based month, day).
 */
public final class CalendarDay {

    /**
     * Unlike the library's CalendarDay, this class has no equals, so two objects for the same day
     * are not equal.
     */
    private final int year;
    private final int month;
    private final int day;

    private CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public static CalendarDay from(int year, int month, int day) {
        return new CalendarDay(year, month, day);
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /** The day at midnight, local time. */
    public Date getDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return calendar.getTime();
    }
}
