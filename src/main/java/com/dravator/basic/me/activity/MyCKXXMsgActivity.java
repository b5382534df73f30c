/*
 * Shows a message screen with two tabs, each backed by a fragment looked up by route path and
 * paged in a ViewPager under a MagicIndicator tab strip. initWidgets sets up the title bar, then
 * initData calls initViewPager, which builds the fragments, the pager adapter and the
 * CommonNavigator strip. The strip takes its tab count and labels from titles, so titles and
 * fragments must stay the same length and order. MagicIndicatorBinder keeps the strip in step with
 * swipes, and tapping a title jumps straight to its page.
 */
package com.dravator.basic.me.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.common.utils.DensityUtils;
import com.dravator.basic.common.widget.TypefaceTransitionPagerTitleView;
import com.dravator.basic.core.base.BaseTitleActivity;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.me.databinding.ActivityMyCkxxMsgBinding;

import java.util.Arrays;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import app.me.adapter.MsgPagerAdapter;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import app.channel.MagicIndicatorBinder;
import app.channel.RouteNavigator;

@Route(path = "/me/MyCKXXMsgActivity")
public class MyCKXXMsgActivity extends BaseTitleActivity<ActivityMyCkxxMsgBinding> implements ViewPager.OnPageChangeListener {
    /**
     * Tab labels. Their length is the tab count in getCount, and their order must match the
     * fragments built in initViewPager.
     */
    public final String[] titles = new String[]{"推送", "翻译提醒"};
    /**
     * Set in initViewPager, one entry per title, in the same order.
     */
    public Fragment[] fragments;
    public MsgPagerAdapter pagerAdapter;

    /**
     * 返回
     */
    private void onBackClick(View v) {
        finish();
    }

    @Override
    public void initWidgets(Bundle savedInstanceState) {
        super.initWidgets(savedInstanceState);
        // The left button finishes the activity through onBackClick.
        titleBar.setLeftButton(0, com.dravator.basic.me.R.drawable.ic_back_black, this::onBackClick);
        titleBar.setTitle(com.dravator.basic.me.R.string.me_my_msg);
        // Hides the base class divider under the title bar.
        dividerView.setVisibility(View.GONE);
    }

    /**
     * Builds the adapter that CommonNavigator asks for one shared indicator and one title view per
     * index from 0 to titles.length - 1.
     */
    public final CommonNavigatorAdapter createNavigatorAdapter() {
        return new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY makes the line use the fixed width set below instead of matching
                // the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(DensityUtils.dp2px(context, 20.0F));//设置指示器的宽度
                // The theme color is read once, when the indicator is created.
                indicator.setColors(AppThemeInstance.getInstance().getThemeColor());//指示器颜色
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                TypefaceTransitionPagerTitleView titleView = new TypefaceTransitionPagerTitleView(context);
                // The title view switches between the selected black and the normal 40% black as
                // its page is selected or left.
                titleView.setSelectedColor(ContextCompat.getColor(context, com.dravator.basic.me.R.color.black));//选中颜色
                titleView.setNormalColor(ContextCompat.getColor(context, com.dravator.basic.me.R.color.black_40));//正常颜色
                titleView.setText(titles[i]);//标题
                titleView.setTextSize(18);//文字大小
                // i is the tab index given by the navigator, so a tap switches to the page at the
                // same index.
                titleView.setOnClickListener((view) -> switchPage(i, view));
                return titleView;
            }

            private void switchPage(int i, View view) {
                // false jumps to the page with no smooth-scroll animation.
                binding.viewPageMsg.setCurrentItem(i, false);
            }
        };
    }

    public final void initViewPager() {
        // The pages are the message fragment followed by the translation fragment, matching the
        // order of titles.
        Fragment messageFragment = RouteNavigator.getFragmentOrNull("/me/MyMessageFragment");
        Fragment translationFragment = RouteNavigator.getFragmentOrNull("/me/TranslationMessageFragment");
        fragments = new Fragment[]{messageFragment, translationFragment};
        pagerAdapter = new MsgPagerAdapter(getSupportFragmentManager(), Arrays.asList(fragments));
        binding.viewPageMsg.setAdapter(pagerAdapter);
        // Registers this activity for page events; its three callbacks below do nothing.
        binding.viewPageMsg.addOnPageChangeListener(this);

        binding.msgMagicIndicator.setVisibility(View.VISIBLE);
        CommonNavigator navigator = new CommonNavigator(activity);
        // Adjust mode spreads the titles evenly across the strip's width instead of letting them
        // scroll.
        navigator.setAdjustMode(true);
        navigator.setAdapter(createNavigatorAdapter());
        binding.msgMagicIndicator.setNavigator(navigator);
        // Links the strip to the pager so swipes move the indicator line and the selected title.
        MagicIndicatorBinder.bindViewPager(binding.msgMagicIndicator, binding.viewPageMsg);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Runs after super.initData, so binding is already set when the pager and strip are built.
        initViewPager();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
