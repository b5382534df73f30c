/*
 * Shows an account balance passed in through the intent, above a detail list filtered by month and
 * by type. Two pickers, built once in initData2, set the filters. Each pick goes through
 * updateMonth or updateType, which refresh their labels. They call the fragment's updateData only
 * when the filter value actually changes and a month is known. The fragment must be added before
 * either update runs, and no load happens until a month is set.
 */
package com.dravator.basic.me.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.me.R;
import com.dravator.basic.me.fragment.BeansDetailFragment;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import app.channel.StatusBarUtils;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;

@Route(path = "/me/activity/BeansDetailActivity")
public class BeansDetailActivity extends BaseActivity {

    public Toolbar toolbar;
    public TextView tvBalance;
    public ImageButton backBtn;
    public TextView titleTv;
    public TextView tvMonth;
    public TextView tvYear;
    public OptionsPickerView<String> optionsPicker;
    public TextView tvType;
    public TimePickerView timePicker;

    public SimpleDateFormat monthFormat = new SimpleDateFormat("yyyyMM");
    public BeansDetailFragment detailFragment;

    public List<String> typeList;
    /**
     * Empty until the first updateMonth; while it is empty, type changes update selectedType but
     * load nothing.
     */
    public String selectedMonth = "";
    /**
     * Starts at "-1", a value updateType never produces, so the first updateType call always
     * counts as a change.
     */
    public String selectedType = "-1";
    public LinearLayout typeLayout;
    public LinearLayout timeLayout;
    public View timeClickView;
    public View typeClickView;

    private void initViews(View rootView) {
        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        backBtn = (ImageButton) rootView.findViewById(R.id.left_btn);
        titleTv = (TextView) rootView.findViewById(R.id.title_tv);
        tvBalance = (TextView) rootView.findViewById(R.id.tv_balance);
        timeLayout = (LinearLayout) rootView.findViewById(R.id.ll_time);
        tvMonth = (TextView) rootView.findViewById(R.id.tv_month);
        tvYear = (TextView) rootView.findViewById(R.id.tv_your);
        typeLayout = (LinearLayout) rootView.findViewById(R.id.ll_type);
        tvType = (TextView) rootView.findViewById(R.id.tv_type);
        timeClickView = rootView.findViewById(R.id.ll_time);
        typeClickView = rootView.findViewById(R.id.ll_type);
        timeClickView.setOnClickListener(this::onTimeClick);
        typeClickView.setOnClickListener(this::onTypeClick);
    }

    private void initToolbar() {
        StatusBarUtils.adaptToolbar(this, toolbar);
        toolbar.setBackgroundColor (Color.parseColor("#FF2F69AA"));

        backBtn.setVisibility(View.VISIBLE);
        backBtn.setImageResource(R.drawable.ic_left_back_white);
        backBtn.setOnClickListener(this::onBackClick);
        titleTv.setText(getText(R.string.mine_account));
        titleTv.setTextSize(17);
        titleTv.setTextColor(ContextCompat.getColor(this, R.color.white));
    }

    @Override
    public boolean isFullScreenStatus() {
        return true;
    }

    @Override
    public int getLayoutId2() {
        return R.layout.activity_beans_detail;
    }

    private void onTimeClick(View v) {
        onFilterClick(v);
    }

    private void onTypeClick(View v) {
        onFilterClick(v);
    }

    @Override
    public void initData2() {
        initViews(floatView);
        typeList = Arrays.asList(getResources().getStringArray(R.array.beans_detail_type));
        initToolbar();
        // The balance text is taken as passed under KEY_BEAN and shown with no formatting.
        String beans = getIntent().getStringExtra("KEY_BEAN");
        tvBalance.setText(beans);

        initFragment();
        showTimePicker();
        showTypePicker();

        // Order matters here. updateType(0) turns "-1" into "" but loads nothing because no month
        // is set yet. updateMonth then sets the current month and triggers the one initial load,
        // with type "".
        updateType(0, typeList.get(0));
        updateMonth(new Date(System.currentTimeMillis()));
    }

    /**
     * Despite the name, this only builds the picker and places it in the activity's content view;
     * onFilterClick shows it.
     */
    public final void showTypePicker() {
        optionsPicker = new OptionsPickerBuilder(this, this::onTypeSelected).setCancelText("取消").setSubmitText("确认").setOutSideCancelable(true).setTextColorCenter(ContextCompat.getColor(this, R.color.white)).setBgColor(ContextCompat.getColor(this, R.color.black_p90)).setSubmitColor(AppThemeInstance.getInstance().getThemeColor()).setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).build();
        optionsPicker.setPicker(typeList);
    }

    /**
     * Only the year and month columns are enabled, so a pick yields a date that stands for a whole
     * month.
     */
    public final void showTimePicker() {
        timePicker = new TimePickerBuilder(this, this::onMonthSelected).setType(new boolean[]{true, true, false, false, false, false}).setCancelText("取消").setSubmitText("确认").setOutSideCancelable(true).setTextColorCenter(ContextCompat.getColor(this, R.color.white)).setBgColor(ContextCompat.getColor(this, R.color.black_p90)).setSubmitColor(AppThemeInstance.getInstance().getThemeColor()).setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).build();
    }

    /**
     * Only the first column is used, and options1 indexes typeList.
     */
    public final void onTypeSelected(int options1, int options2, int options3, View v) {
        updateType(options1, typeList.get(options1));
    }

    public final void onMonthSelected(Date date, View v) {
        updateMonth(date);
    }

    public final void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * Both filter rows route here, and the clicked view's id decides which picker opens.
     */
    public final void onFilterClick(View v) {
        if (v.getId() == R.id.ll_time) {
            timePicker.show();
        } else if (v.getId() == R.id.ll_type) {
            optionsPicker.show();
        }
    }

    public final void updateMonth(Date date) {
        String newSelect = monthFormat.format(date);
        // yyyyMM gives six digits. The last two become the month label, and the first four follow
        // the "月/" prefix in the year label.
        tvMonth.setText(newSelect.substring(4));
        tvYear.setText("月/"+newSelect.substring(0, 4));

        // Re-picking the same month refreshes the labels but does not reload.
        if (!newSelect.equals(selectedMonth)) {
            selectedMonth = newSelect;
            if (!TextUtils.isEmpty(selectedMonth)) {
                detailFragment.updateData(selectedMonth, selectedType);
            }
        }
    }

    public final void updateType(int pos, String name) {
        tvType.setText(name);

        String curType = "";
        // Position 0 means no type filter and maps to an empty string. Any other position is sent
        // as its index, so position 2 becomes "2".
        if (pos != 0) {
            curType = String.valueOf(pos);
        }

        if (!curType.equals(selectedType)) {
            selectedType = curType;
            if (!TextUtils.isEmpty(selectedMonth)) {
                detailFragment.updateData(selectedMonth, selectedType);
            }
        }
    }

    public final void initFragment() {
        // This must run before updateType or updateMonth, since both call detailFragment.
        detailFragment = BeansDetailFragment.getInstance();
        switchFragment(R.id.fragment_container, detailFragment);
    }
}
