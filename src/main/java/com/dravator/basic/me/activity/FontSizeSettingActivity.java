/*
 * Lets the user choose one of four text sizes on a range bar and previews the choice on a sample
 * text. The bar's indices 0 to 3 map to 14, 16, 18 and 20 sp. The choice is stored under WORD_SIZE
 * as a level from 1 to 4, with a default of 2 (16 sp). Each move of the bar saves the level and
 * resizes the preview right away.
 */
package com.dravator.basic.me.activity;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.common.utils.SpCache;
import com.dravator.basic.common.widget.RangeBar;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.me.R;

@Route(path = "/me/FontSizeSettingActivity")
public class FontSizeSettingActivity extends BaseActivity {
    public RangeBar rangeBar;
    public TextView detailTv;

    public View backBtnView;

    /**
     * Indexed by the bar position, which is the stored level minus 1.
     */
    public int[] textSize = {14, 16, 18, 20};

    @Override
    public int getLayoutId2() {
        return R.layout.activity_size_setting;
    }

    private void bindViews(View view) {
        rangeBar = view.findViewById(R.id.rangeBar);
        detailTv = view.findViewById(R.id.tv_detail);
        backBtnView = view.findViewById(R.id.ib_back);

        backBtnView.setOnClickListener(v -> onBackClick(v));
    }

    private void onBackClick(View v) {
        onClick(v);
    }

    @Override
    public void initData2() {
        bindViews(floatView);
        detailTv.setText(AppThemeInstance.getInstance().getDescription());
        // Assumes a stored level of 1 to 4, since any other value would index outside textSize.
        // When nothing is stored, level 2 gives 16 sp.
        int wordSize = SpCache.getInt(activity, "WORD_SIZE", 2);
        detailTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize[wordSize - 1]);
        rangeBar.setThumbIndices(wordSize - 1);
        rangeBar.setOnRangeBarChangeListener((rangeBar, index) -> {
            // Saved before the bounds check, which is harmless because saveFontSize ignores
            // indices outside 0 to 3.
            saveFontSize(activity, index);
            if (index >= 0 && index < textSize.length) {
                detailTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize[index]);
            }
        });
    }

    /**
     * Stores the index plus one; for example, index 2 is stored as 3, which reads back as
     * textSize[2], or 18 sp.
     */
    public final void saveFontSize(Activity activity, int index) {
        switch (index) {
            case 0:
                SpCache.putInt2(activity, "WORD_SIZE", 1);
                break;
            case 1:
                SpCache.putInt2(activity, "WORD_SIZE", 2);
                break;
            case 2:
                SpCache.putInt2(activity, "WORD_SIZE", 3);
                break;
            case 3:
                SpCache.putInt2(activity, "WORD_SIZE", 4);
                break;
        }
    }

    /**
     * Only the back button reaches this method.
     */
    private void onClick(View view){
        int id = view.getId();
        if (id == R.id.ib_back) {
            finish();
        }
    }
}
