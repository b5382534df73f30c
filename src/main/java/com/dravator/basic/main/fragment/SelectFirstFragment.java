/*
 * Lets the user choose the default main page from two options shown in a two-column grid, stores
 * the choice under selectFragmentType and closes the host activity. The confirm button always
 * saves the choice, reports it and broadcasts it. The back button saves the choice silently unless
 * the screen was opened from settings, in which case it leaves the stored value unchanged.
 */
package com.dravator.basic.main.fragment;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.common.utils.AppStatisticUtils;
import com.dravator.basic.common.utils.SpCache;
import com.dravator.basic.core.base.BaseFragment;
import com.dravator.basic.dao.model.events.SelectMainPageEvent;
import com.dravator.basic.dao.model.others.SelectFragmentBean;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.main.R;
import com.dravator.luck.picture.lib.decoration.GridSpacingItemDecoration;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.adapter2.SelectFragmentAdapter;

public class SelectFirstFragment extends BaseFragment {
    public ImageView backButton;
    public RecyclerView selectRecycler;
    public TextView confirmButton;
    public TextView subText;

    public List<SelectFragmentBean> selectList;

    public boolean isSetting;
    public int selectedType;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_select_first_fragment;
    }

    @Override
    public void initWidget(Bundle bundle) {
        super.initWidget(bundle);
        backButton = rootView.findViewById(R.id.iv_back);
        selectRecycler = rootView.findViewById(R.id.rv_select);
        confirmButton = rootView.findViewById(R.id.tv_confirm);
        subText = rootView.findViewById(R.id.tv_subText);
        // Only these three theme checks change the button background; any other site keeps the
        // layout's default.
        if (SiteConfig.isGreenThemeSite()) {
            confirmButton.setBackgroundResource(R.drawable.bg_gradient_radius25);
        } else if (SiteConfig.isBlueThemeSite()) {
            confirmButton.setBackgroundResource(R.drawable.pzh_btn_select_first_fragment);
        } else if (SiteConfig.isStrokeThemeSite()) {
            confirmButton.setBackgroundResource(R.drawable.gnh_btn_select_first_fragment);
        }
        // The list must exist before the adapter is created from it below.
        initData3();
        // getArguments() must be non-null here, or initWidget throws.
        isSetting = getArguments().getBoolean("isSetting", false);
        selectRecycler.setLayoutManager(new GridLayoutManager(attachedContext, 2));
        selectRecycler.addItemDecoration(new GridSpacingItemDecoration(2, 12, false));
        SelectFragmentAdapter selectFragmentAdapter = new SelectFragmentAdapter(selectList);
        selectRecycler.setAdapter(selectFragmentAdapter);

        confirmButton.setOnClickListener(view -> {
            // Position 1 stores type 1 and records the homepage statistic; any other position
            // stores 0.
            selectedType = selectFragmentAdapter.getSelectedPosition();
            if (selectedType == 1) {
                SpCache.putInt2(getContext(), "selectFragmentType", 1);
                reportHomepageConfig();
            } else {
                SpCache.putInt2(getContext(), "selectFragmentType", 0);
            }
            // Posted after the value is saved, and the activity finishes afterwards.
            EventBus.getDefault().post(new SelectMainPageEvent());
            finishActivity();
        });
        backButton.setOnClickListener(view -> {
            // When opened from settings, back discards the change. Otherwise the current selection
            // is stored as confirm does, but with no event and no statistic.
            if (!isSetting) {
                selectedType = selectFragmentAdapter.getSelectedPosition();
                if (selectedType == 1) {
                    SpCache.putInt2(getContext(), "selectFragmentType", 1);
                } else {
                    SpCache.putInt2(getContext(), "selectFragmentType", 0);
                }
            }
            finishActivity();
        });
        subText.setText(getSubText());
        // Also called on open, so the statistic fires every time the screen is shown with type 1
        // already stored.
        reportHomepageConfig();
    }

    private void reportHomepageConfig() {
        // Reads the stored value, not the adapter, so it reports type 1 only after that value has
        // been saved.
        boolean isCheckItem = SpCache.getInt(getContext(), "selectFragmentType", 0) == 1;
        if (isCheckItem) {
            AppStatisticUtils.getInstance().trackNamedEvent("config_homepage", null);
        }
    }

    private void initData3() {
        selectList = new ArrayList<>();
        // Position 0 is the news option and position 1 the service option, which is what the
        // checks on selectedType rely on.
        selectList.add(new SelectFragmentBean("icon_select_news.png", R.string.string_news_desc, R.string.string_news_fragment, true));
        selectList.add(new SelectFragmentBean("icon_select_service.png", R.string.string_service_desc, R.string.string_service_fragment, false));
    }

    public final void finishActivity() {
        activity.finish();
    }

    public final SpannableString getSubText() {
        String changeHintStr = "选择后可以在“我的-设置-默认频道”中进行更改";
        SpannableString spannableString = new SpannableString(changeHintStr);
        // Green is the default, replaced by the blue or stroke theme colour when one of those
        // sites matches.
        int color = getResources().getColor(R.color.green_00cc74);
        ForegroundColorSpan colorSpan;
        if (SiteConfig.isGreenThemeSite()) {
            color = getResources().getColor(R.color.green_00cc74);
        } else if (SiteConfig.isBlueThemeSite()) {
            color = getResources().getColor(R.color.blue_4982ff);
        } else if (SiteConfig.isStrokeThemeSite()) {
            color = getResources().getColor(R.color.color_stoke_gnh);
        }

        colorSpan = new ForegroundColorSpan(color);
        // Indices 6 to 18, with the end exclusive, cover the quoted settings path including both
        // quotation marks, so only that part is coloured.
        spannableString.setSpan(colorSpan, 6, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }
}
