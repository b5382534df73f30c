package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

/**
 * Stand-in for Android-PickerView's PickerOptions: the settings a builder collects for a picker.
 */
public class PickerOptions {

    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    public CustomListener customListener;
    /**
     * Starts at 0 here; the library's PickerOptions constructor presets a built-in layout for the
     * picker kind.
     */
    public int layoutRes;
    public ViewGroup decorView;
    public boolean[] type = {true, true, true, false, false, false};
    public String textContentTitle = "";
    public String textContentConfirm = "确定";
    public String textContentCancel = "取消";
    public int textColorConfirm = 0xFF057DFF;
    public int textColorCancel = 0xFF057DFF;
    public int textColorTitle = 0xFF000000;
    public int bgColorTitle = 0xFFF5F5F5;
    public int bgColorWheel = 0xFFFFFFFF;
    public int textColorCenter = 0xFF2A2A2A;
    public int dividerColor = 0xFFD5D5D5;
    public int textSizeContent = 18;
    public boolean cancelable = true;
}
