package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CalendarView;
import android.widget.FrameLayout;

import java.util.Date;

/**
 * Stand-in for MaterialCalendarView: a frame around Android's CalendarView. A tapped day goes to
 * the OnDateSelectedListener; {@code state().edit().setMaximumDate(..).commit()} limits the
 * days that can be picked. The week-day labels and selection colour are kept, the framework
 * calendar draws its own.
 */
public class MaterialCalendarView extends FrameLayout {

    private final CalendarView mCalendarView;
    private OnDateSelectedListener mListener;
    private CharSequence[] mWeekDayLabels;
    private int mSelectionColor;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCalendarView = new CalendarView(context);
        addView(mCalendarView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mCalendarView.setOnDateChangeListener((view, year, month, dayOfMonth) -> {
            if (mListener != null) {
                mListener.onDateSelected(this, CalendarDay.from(year, month, dayOfMonth), true);
            }
        });
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        mListener = listener;
    }

    public void setWeekDayLabels(CharSequence[] weekDayLabels) {
        mWeekDayLabels = weekDayLabels;
    }

    public void setSelectionColor(int color) {
        mSelectionColor = color;
    }

    public State state() {
        return new State();
    }

    /** The calendar's settings; edit() gives a builder whose commit() applies them. */
    public class State {

        public StateBuilder edit() {
            return new StateBuilder();
        }
    }

    /** Collects new settings for the calendar until {@link #commit()}. */
    public class StateBuilder {

        private Date mMaximumDate;

        public StateBuilder setMaximumDate(Date date) {
            mMaximumDate = date;
            return this;
        }

        public void commit() {
            if (mMaximumDate != null) {
                mCalendarView.setMaxDate(mMaximumDate.getTime());
            }
        }
    }
}
