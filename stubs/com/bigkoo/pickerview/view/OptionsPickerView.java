package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

/**
 * Stand-in for Android-PickerView's OptionsPickerView: one to three linked wheels (the second
 * shows the list for the first's pick, the third for the first two); confirm gives the picked
 * indexes to the OnOptionsSelectListener.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final NumberPicker[] wheels = new NumberPicker[3];
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        initViews("optionspicker");
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        wheelContainer.removeAllViews();
        int columns = options3Items != null ? 3 : options2Items != null ? 2 : 1;
        for (int i = 0; i < columns; i++) {
            NumberPicker picker = newWheel();
            final int column = i;
            picker.setOnValueChangedListener((p, oldVal, newVal) -> refreshFrom(column + 1));
            wheels[i] = picker;
            wheelContainer.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        for (int i = columns; i < 3; i++) {
            wheels[i] = null;
        }
        setItems(wheels[0], options1Items);
        refreshFrom(1);
    }

    /** Refills the wheels from the given column on, after a pick in an earlier one. */
    private void refreshFrom(int column) {
        if (column <= 1 && wheels[1] != null) {
            setItems(wheels[1], itemAt(options2Items, wheels[0].getValue()));
        }
        if (column <= 2 && wheels[2] != null) {
            List<List<T>> cityCounties = itemAt(options3Items, wheels[0].getValue());
            setItems(wheels[2], itemAt(cityCounties, wheels[1].getValue()));
        }
    }

    private static <E> E itemAt(List<E> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    /**
     * Keeps NumberPicker's default wrapping, so a long list scrolls round; Android-PickerView's
     * wheels are not cyclic unless set to be.
     */
    private void setItems(NumberPicker picker, List<T> items) {
        int count = items == null ? 0 : items.size();
        String[] values = new String[Math.max(1, count)];
        values[0] = "";
        for (int i = 0; i < count; i++) {
            values[i] = String.valueOf(items.get(i));
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setValue(0);
    }

    public void setSelectOptions(int option1) {
        if (wheels[0] != null) {
            wheels[0].setValue(option1);
            refreshFrom(1);
        }
    }

    @Override
    protected void returnData(View v) {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(
                    wheels[0] != null ? wheels[0].getValue() : 0,
                    wheels[1] != null ? wheels[1].getValue() : 0,
                    wheels[2] != null ? wheels[2].getValue() : 0, v);
        }
    }
}
