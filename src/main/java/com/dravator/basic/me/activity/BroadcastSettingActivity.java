/*
 * Shows a range bar for the broadcast voice speed grade and saves every change immediately to
 * SpCache under BROADCAST_VOICE_SPEED_GRADE. initData2 first looks up the views inside floatView,
 * then sets the title and back button, and finally seeds the bar with the stored grade.
 */
package com.dravator.basic.me.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.common.utils.SpCache;
import com.dravator.basic.common.widget.RangeBar;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.me.R;

@Route(path = "/me/BroadcastSettingActivity")
public class BroadcastSettingActivity extends BaseActivity {

    public TextView titleView;
    public ImageButton leftButton;
    public RangeBar speedRangeBar;
    @Override
    public void initData2() {
        // Has to come first, because every field used below is assigned here.
        initViews(floatView);
        ARouter.getInstance().inject(this);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(R.string.me_broadcast_setting);
        leftButton.setVisibility(View.VISIBLE);
        // Defaults to 1 when nothing is stored. The same key is read here and written by the
        // listener, so the bar reopens at the last chosen index.
        int grade = SpCache.getInt(activity, "BROADCAST_VOICE_SPEED_GRADE", 1);
        speedRangeBar.setThumbIndices(grade);
        // There is no save step, because each change of index is written at once.
        speedRangeBar.setOnRangeBarChangeListener((rangeBar, index) -> {
            SpCache.putInt(activity, "BROADCAST_VOICE_SPEED_GRADE", index);
        });
    }
    private void initViews(View rootView) {
        leftButton = rootView.findViewById(R.id.left_btn);
        titleView= rootView.findViewById(R.id.title_tv);
        speedRangeBar = rootView.findViewById(R.id.rangeBar);
        leftButton.setOnClickListener((v) -> onLeftBtnClick(v));
    }
    private void onLeftBtnClick(View v) {
        finishPage();
    }
    private void finishPage() {
        finish();
    }

    @Override
    public int getLayoutId2() {
        return R.layout.activity_broadcast_setting;
    }

    @Override
    public String getStatusBarColor() {
        return null;
    }
}
