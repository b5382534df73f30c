package com.prolificinteractive.materialcalendarview;

/**
 * Stand-in for MaterialCalendarView's OnDateSelectedListener.
 */
public interface OnDateSelectedListener {

    void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected);
}
