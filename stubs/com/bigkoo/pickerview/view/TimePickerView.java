package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * Stand-in for Android-PickerView's TimePickerView: wheels for the parts of a date the type asks
 * for (year, month, day, hours, minutes, seconds); confirm gives the date to the
 * OnTimeSelectListener. It starts at the current time.
 */
public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar calendar = Calendar.getInstance();

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        initViews("timepicker");
        for (int i = 0; i < FIELDS.length; i++) {
            if (i < mPickerOptions.type.length && mPickerOptions.type[i]) {
                NumberPicker picker = newWheel();
                wheels[i] = picker;
                wheelContainer.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            }
        }
        setDate(calendar);
    }

    public void setDate(Calendar date) {
        calendar.setTimeInMillis(date.getTimeInMillis());
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] == null) {
                continue;
            }
            int value = calendar.get(FIELDS[i]);
            if (FIELDS[i] == Calendar.YEAR) {
                wheels[i].setMinValue(1900);
                wheels[i].setMaxValue(2100);
            } else if (FIELDS[i] == Calendar.MONTH) {
                wheels[i].setMinValue(1);
                wheels[i].setMaxValue(12);
                value += 1;
            } else {
                wheels[i].setMinValue(calendar.getActualMinimum(FIELDS[i]));
                // Unlike Android-PickerView, whose day wheel follows the chosen year and month,
                // the day range here is fixed from the month of the last date set. Choosing day 31
                // and then February lets the lenient Calendar in returnData roll into March.
                wheels[i].setMaxValue(calendar.getActualMaximum(FIELDS[i]));
            }
            wheels[i].setValue(value);
        }
    }

    @Override
    protected void returnData(View v) {
        Calendar picked = (Calendar) calendar.clone();
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] != null) {
                picked.set(FIELDS[i], FIELDS[i] == Calendar.MONTH ? wheels[i].getValue() - 1 : wheels[i].getValue());
            } else if (i > 0 && FIELDS[i] != Calendar.MONTH) {
                picked.set(FIELDS[i], picked.getActualMinimum(FIELDS[i]));
            }
        }
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(picked.getTime(), v);
        }
    }
}
