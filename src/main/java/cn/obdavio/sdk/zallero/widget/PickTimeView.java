/*
 * A three-wheel year, month and day chooser whose selected date lives in timeMillis. Each wheel
 * has 100 slots (0..99) whose labels are rebuilt around the current date and whose value is put
 * back to 50 after every change, so newVal minus oldVal in onValueChange is the step just
 * scrolled. onValueChange applies that step to timeMillis, keeps month moves inside the year and
 * day moves inside the month, relabels the affected wheels, and writes the date as yyyyMMdd into
 * the listening dialog. Each constructor runs initViews, which finds the wheels and takes the
 * current time, before initPickers.
 */
package cn.obdavio.sdk.zallero.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import cn.obdavio.sdk.zallero.R;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import dialog.DateDialog;

public class PickTimeView extends LinearLayout implements NumberPicker.OnValueChangeListener {
    public final Context context;
    /**
     * Selected date in epoch milliseconds; every wheel label is derived from it.
     */
    public long timeMillis;

    public NewAuthNumberPicker yearPicker;
    public NewAuthNumberPicker monthPicker;
    public NewAuthNumberPicker dayPicker;

    /**
     * Expected to be a DateDialog, since onValueChange casts it.
     */
    public OnSelectedChangeListener listener;



    /**
     * Carries no methods; onValueChange casts the listener to DateDialog.
     */
    public interface OnSelectedChangeListener {
    }

    public PickTimeView(Context context) {
        super(context);
        this.context = context;
        initViews();
        initPickers();
    }

    public PickTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
        initPickers();
    }

    public PickTimeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
        initPickers();
    }

    public final void initViews(){
        setLayoutParams (new LayoutParams (LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is attached to this view, so the three wheel ids are looked up inside it.
        View rootView = inflater.inflate(R.layout.wa_layout_date, this, true);
        yearPicker = (NewAuthNumberPicker) rootView.findViewById(R.id.pc_year);
        monthPicker = (NewAuthNumberPicker) rootView.findViewById(R.id.pc_month);
        dayPicker = (NewAuthNumberPicker) rootView.findViewById(R.id.pc_day);

        //对选择器进行焦点拦截
        yearPicker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        // Blocking descendant focus keeps each wheel's inner text field from taking focus for
        // typing.
        monthPicker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        dayPicker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);

        LayoutParams pickerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        pickerParams.setMargins(0, 0, 0, 0);

        yearPicker.setLayoutParams(pickerParams);
        // A new params object keeps the year wheel at zero margins; month and day then share this
        // one.
        pickerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        // 12dp rounded to pixels: at density 2.75 this is 33 + 0.5, truncated to 33.
        pickerParams.setMargins((int) (12 * context.getResources().getDisplayMetrics().density + 0.5f), 0, 0, 0);
        monthPicker.setLayoutParams(pickerParams);
        dayPicker.setLayoutParams(pickerParams);

        yearPicker.setOnValueChangedListener(this);
        monthPicker.setOnValueChangedListener(this);
        dayPicker.setOnValueChangedListener(this);

        timeMillis = Calendar.getInstance().getTimeInMillis();
    }


    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);

        int oldYear = calendar.get(Calendar.YEAR);
        int oldMonth = calendar.get(Calendar.MONTH);
        int oldDay = calendar.get(Calendar.DAY_OF_MONTH);

        if (picker == yearPicker) {
            // The wheel was re-centred at 50, so the difference is the number of years scrolled;
            // Calendar.add clamps the day, e.g. 29 Feb 2024 plus one year gives 28 Feb 2025.
            int major = newVal - oldVal;
            calendar.add(Calendar.YEAR, major);
            // Only the year wheel is relabelled on a year move.
            updateYears(calendar.getTimeInMillis());
            timeMillis = calendar.getTimeInMillis();

        } else if (picker == monthPicker) {
            int major = newVal - oldVal;
            calendar.add(Calendar.MONTH, major);
            int cursor = calendar.get(Calendar.YEAR);
            // A month move that crosses a year boundary is pulled back into the old year: December
            // 2024 plus one month gives January 2025, then January 2024.
            if (cursor != oldYear) {
                calendar.set(Calendar.YEAR, oldYear);
            }
            updateMonths(calendar.getTimeInMillis());
            // Days are relabelled too, as the month length may change or the day may be clamped:
            // 31 Jan 2024 plus one month gives 29 Feb.
            updateDays(calendar.getTimeInMillis());
            timeMillis = calendar.getTimeInMillis();

        } else if (picker == dayPicker) {
            int major = newVal - oldVal;
            // Stepping past the last day wraps to 1, and stepping back from 1 wraps to the last
            // day, e.g. 31 Jan + 1 gives 1 Jan. Other moves that leave the month wrap within
            // the old month and year the same way.
            int max = daysInMonth(oldYear, oldMonth + 1);
            // daysInMonth takes a 1-based month, hence oldMonth + 1 from the 0-based Calendar
            // field.
            if (oldDay == 1 && major < 0){
                calendar.set(Calendar.DAY_OF_MONTH,max);
            }else if (oldDay == max && major > 0){
                calendar.set(Calendar.DAY_OF_MONTH,1);
            }else{
                // Day 3, step -5, 30-day month gives ((3 - 1 - 5) % 30 + 30) % 30 + 1 = 28; adding
                // max before the second modulo brings Java's negative remainder back into range.
                calendar.set(Calendar.DAY_OF_MONTH, ((oldDay - 1 + major) % max + max) % max + 1);
            }
            int cursor = calendar.get(Calendar.MONTH);
            if ( cursor != oldMonth) {
                calendar.set(Calendar.MONTH, oldMonth);
            }
            cursor = calendar.get(Calendar.YEAR);
            if ( cursor != oldYear) {
                calendar.set(Calendar.YEAR, oldYear);
            }
            // Only the day wheel needs new labels here; year and month are unchanged.
            updateDays(calendar.getTimeInMillis());
            timeMillis = calendar.getTimeInMillis();

        }

        // listener must be a DateDialog. Its editingEndDate flag decides whether the start
        // or the end date receives the yyyyMMdd string, e.g. "20240131".
        if (listener != null){
            // Formats with the default time zone, the same one the Calendar reads above used.
            String timeStr = new SimpleDateFormat("yyyyMMdd").format(new Date(timeMillis));
            DateDialog signPick = (DateDialog)listener;
            if (!signPick.editingEndDate){
                signPick.startDate = timeStr;
                signPick.startDateText.setText(timeStr);
            }else{
                signPick.endDate = timeStr;
                signPick.endDateText.setText(timeStr);
            }
        }
    }

    public final void updateDays(long millis) {
        // Slot i shows day current - 50 + i, shifted by the month length until in range. With current 3 and
        // max 30, slot 49 shows "2日" and slot 47 shows "30日".
        String[] displayedValues = new String[100];
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);

        // Calendar months are 0-based, hence the +1 before daysInMonth.
        int endYear = calendar.get(Calendar.YEAR);
        int endMonth = calendar.get(Calendar.MONTH) + 1;
        int max = daysInMonth(endYear, endMonth);
        int current = calendar.get(Calendar.DAY_OF_MONTH);

        for (int i = 0; i < 100; i++) {
            int days = current - (50 - i);
            while (days > max){
                days -= max;
            }
            while (days < 1){
                days += max;
            }
            // Days are not zero-padded, so day 5 shows as "5日".
            displayedValues[i] = ((days > 9) ? days : ("" + days)) + "日";
        }
        dayPicker.setDisplayedValues(displayedValues);
        // Re-centring at slot 50 leaves 50 labels before the selected day and 49 after it.
        dayPicker.setValue(50);
        dayPicker.postInvalidate();
    }

    public final void updateMonths(long millis) {
        String[] displayedValues = new String[100];
        Format dateFormat = new SimpleDateFormat("MM");
        for (int i = 0; i < 100; i++) {
            // A fresh Calendar on each pass makes every offset count from the original time
            // instead of adding up.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(millis);
            calendar.add(Calendar.MONTH, i - 50);
            String dateString = dateFormat.format(calendar.getTimeInMillis());
            // Drops the leading zero, so "03" becomes "3月" while "12" stays; with a March date,
            // slot 49 shows "2月" and slot 51 shows "4月".
            if (dateString.charAt(0) == '0') {
                dateString = dateString.substring(1);
            }
            displayedValues[i] = dateString + "月";
        }
        monthPicker.setDisplayedValues(displayedValues);
        monthPicker.setValue(50);
        monthPicker.postInvalidate();
    }

    public void updateYears(long millis) {

        String[] displayedValues = new String[100];
        Format dateFormat = new SimpleDateFormat("yyyy");
        for (int i = 0; i < 100; i++) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(millis);
            // Slot i shows the year plus (i - 50): for 2024, slot 0 is 1974 and slot 99 is 2073.
            calendar.add(Calendar.YEAR, i - 50);
            displayedValues[i] = dateFormat.format(calendar.getTimeInMillis()) + "年";
        }
        yearPicker.setDisplayedValues(displayedValues);
        yearPicker.setValue(50);
        yearPicker.postInvalidate();
    }

    @SuppressLint("SimpleDateFormat")
    public void initPickers() {
        // The 0..99 range matches the 100 labels each update method sets.
        yearPicker.setMinValue(0);
        yearPicker.setMaxValue(99);
        updateYears(timeMillis);
        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(99);
        updateMonths(timeMillis);
        dayPicker.setMinValue(0);
        dayPicker.setMaxValue(99);
        updateDays(timeMillis);
    }

    public final int daysInMonth(int year, int month) {

        // month is 1-based; any value other than the 31-day and 30-day months takes the February
        // branch.
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            default:
                // Gregorian leap rule: 2024 and 2000 give 29, while 1900 and 2023 give 28.
                if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
                    return 29;
                } else {
                    return 28;
                }
        }
    }

    public String getCalendarDate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");//设置想要显示的时间格式

        // The same yyyyMMdd form onValueChange writes into the dialog.
        return format.format(new Date(timeMillis));
    }

    public void setTimeMillis(long time) {
        // Zero stands for now; only a non-zero time rebuilds the wheels here.
        if (time != 0) {
            this.timeMillis = time;
            initPickers();
            postInvalidate();

        } else {
            this.timeMillis = Calendar.getInstance().getTimeInMillis();
        }
    }

    public void setOnSelectedChangeListener(OnSelectedChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 设置年份滚轮滚动参数
     *
     * @param param
     *            滚动的项数
     */
    public void setScrollYear(int param) {
        // Scrolls by param rows with the sign inverted; the row height is read during drawing, so
        // before the first draw it is 0 and nothing moves.
        yearPicker.scrollBy(0, yearPicker.selectorElementHeight * (-param));
    }

    /**
     * 设置日期滚轮滚动参数
     *
     * @param param
     *            滚动的项数
     */
    public void setScrollDay(int param) {
        // Same row-based scroll as setScrollYear, on the day wheel.
        dayPicker.scrollBy(0, dayPicker.selectorElementHeight * (-param));
    }

    /**
     * 设置月份滚轮滚动参数
     *
     * @param param
     *            滚动的项数
     */
    public void setScrollMonth(int param) {
        // Same row-based scroll as setScrollYear, on the month wheel.
        monthPicker.scrollBy(0, monthPicker.selectorElementHeight * (-param));
    }

}
