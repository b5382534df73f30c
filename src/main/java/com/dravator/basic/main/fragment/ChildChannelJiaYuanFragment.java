/*
 * Changes the parent channel screen so that two channels, matched by alias, become image banners
 * instead of tabs. initData loads a further list by a fixed code, keeps the entries with alias
 * "shenghuofuwu" and passes them to setupTabChannels. That override sends each matching alias
 * through updateThumbChannel, removes it, and hands the rest to the parent. Banners are ImageViews
 * added to contentLayout and tagged with their alias, so a later load of the same alias reloads
 * the image instead of adding another view. Tabs have a fixed-width line indicator and a title
 * whose background changes as it enters or leaves selection.
 */
package com.dravator.basic.main.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.dravator.basic.common.utils.SpCache;
import com.dravator.basic.common.utils.ResourceUtils;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.params.main.ChannelListParams;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.ChannelListResult;
import com.dravator.basic.dao.model.response.config.ChannelNavFont;
import com.dravator.basic.dao.utils.ChannelUtil;
import com.dravator.basic.main.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import app.channel.RouteNavigator;
import androidx.core.graphics.drawable.DrawableCompat;

@Route(path = "/main/fragment/ChildChannelJiaYuanFragment")
public class ChildChannelJiaYuanFragment extends ChildChannelFragment {

    /**
     * Builds a full-width banner at the given child index, with 16dp side padding and 8dp top and
     * bottom padding. The alias tag is what updateThumbChannel compares later. Glide loads the
     * thumb after the view is added.
     */
    public final void addImageChannel(ChannelBean channelBean, int index) {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        ImageView imageView = new ImageView(context);
        int padding = SizeUtils.dp2px(16);
        imageView.setPadding(padding, SizeUtils.dp2px(8), padding, SizeUtils.dp2px(8));
        imageView.setLayoutParams(layoutParams);
        imageView.setOnClickListener(v -> openThumbChannel(channelBean, v));
        imageView.setTag(channelBean.getAlias());
        contentLayout.addView(imageView, index);
        Glide.with(context).load(channelBean.getThumb()).into(imageView);
    }

    /**
     * A channel without a thumb adds nothing. Only child 0 is checked. If it is an ImageView with
     * the same alias tag, its image is reloaded in place. A different alias adds a new banner, at
     * 0 for "wodeshequ" and at 1 otherwise. Example: a "shenghuofuwu" banner is at 0 and
     * "wodeshequ" arrives, so the new banner goes in above it.
     */
    public final void updateThumbChannel(ChannelBean channelBean) {
        if (TextUtils.isEmpty(channelBean.getThumb())) {
            return;
        }
        View childAt = contentLayout.getChildAt(0);
        if (childAt instanceof ImageView) {
            String newAlias = channelBean.getAlias();
            String oldAlias = childAt.getTag().toString();
            if (!TextUtils.equals(newAlias, oldAlias)) {
                addImageChannel(channelBean, TextUtils.equals(newAlias, "wodeshequ") ? 0 : 1);
            } else {
                Glide.with(context).load(channelBean.getThumb()).into((ImageView) childAt);
            }
        } else {
            addImageChannel(channelBean, 0);
        }
    }

    /**
     * Tapping a banner opens its channel through RouteNavigator.
     */
    public final void openThumbChannel(ChannelBean channelBean, View v) {
        RouteNavigator.openChannel(context, channelBean);
    }

    @Override
    public void initData() {
        // The parent's data loading runs first, and this adds a second request for the fixed code.
        super.initData();
        ChannelListParams channelListParams = new ChannelListParams();
        channelListParams.setCode("jiayuanshenghuofuwu");
        ChannelUtil.loadChannelList(context, channelListParams, new ChannelUtil.ChannelCallback() {
            @Override
            public void onResult(ChannelListResult channelData) {
                List<ChannelBean> data = channelData.getList();
                // Nothing changes when the list is empty or no entry has the alias "shenghuofuwu".
                if (data == null || data.isEmpty()) {
                    return;
                }
                List<ChannelBean> shenghuofuwuChannels = new ArrayList<>();
                for (ChannelBean channel : data) {
                    if ("shenghuofuwu".equals(channel.getAlias())) {
                        shenghuofuwuChannels.add(channel);
                    }
                }
                if (shenghuofuwuChannels.isEmpty()) {
                    return;
                }
                // With a single match, setupTabChannels turns it into a banner and removes it, so
                // the parent gets an empty list.
                setupTabChannels(shenghuofuwuChannels);
            }
        });
    }

    @Override
    public CommonNavigatorAdapter createNavigatorAdapter() {
        return new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // channels is the parent's list, and getTitleView reads entries from it by index.
                return channels.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a fixed 64dp line centred under each title, whatever the
                // title's width.
                indicator.setLineWidth(SizeUtils.dp2px(64));
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // Black indicator when checkAppStatus is true, theme colour otherwise.
                if (AppThemeInstance.getInstance().checkAppStatus()){
                    indicator.setColors(getResources().getColor(R.color.black));
                }else {
                    indicator.setColors(AppThemeInstance.getInstance().getThemeColor());
                }
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ChannelNavFont channelNav = AppThemeInstance.getInstance().getAppTheme().getStyle().getChannelNav();
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context) {
                    @Override
                    public void onEnter(int index, int totalCount, float percent, boolean leftToRight) {
                        super.onEnter(index, totalCount, percent, leftToRight);
                        Drawable background;
                        if (AppThemeInstance.getInstance().checkAppStatus()){
                            background = ContextCompat.getDrawable(getContext(), R.drawable.solemn_child_tab_bg);
                        }else {
                            background = ContextCompat.getDrawable(getContext(), R.drawable.trans_bg);
                            if (background != null) {
                                DrawableCompat.setTint(background, AppThemeInstance.getInstance().checkAppStatus()?ContextCompat.getColor(getContext(), R.color.color_34)
                                        :AppThemeInstance.getInstance().getThemeColor());
                            }
                        }
                        setBackground(background);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float percent, boolean leftToRight) {
                        // Leaving selection goes back to trans_bg, tinted with the configured
                        // default sub-channel colour when one is set. With no colour the drawable
                        // is left untinted.
                        super.onLeave(index, totalCount, percent, leftToRight);
                        Drawable background = ContextCompat.getDrawable(getContext(), R.drawable.trans_bg);
                        String bgColor = channelNav.getSubChannelDefaultBgColor();
                        if (!TextUtils.isEmpty(bgColor) && background != null) {
                            DrawableCompat.setTint(background,
                                    ResourceUtils.parseColor(bgColor)
                            );
                        }
                        setBackground(background);
                    }
                };

                // Aging mode raises the title size from 16dp to 20dp, and the flag is read each
                // time a title view is built.
                boolean agingSupport = SpCache.getBooleanWithDefault(context, "KEY_AGING_VERSION", false);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, agingSupport ? 20 : 16);
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                int defaultColor = ContextCompat.getColor(context, R.color.black);
                String colorStr = channelNav.getSubChannelDefaultColor();
                // Unselected colour comes from the theme config string, falling back to black when
                // the string is empty.
                titleView.setNormalColor(TextUtils.isEmpty(colorStr) ? defaultColor : ResourceUtils.parseColor(colorStr));

                titleView.setPadding(0, 0, 0, SizeUtils.dp2px(10));
                titleView.setSelectedColor(AppThemeInstance.getInstance().getThemeColor());

                ChannelBean channelBean = channels.get(index);
                // Virtual channels show their virtual name instead of their name.
                String text = channelBean.isVirtual() ? channelBean.getVirtualName() : channelBean.getName();
                titleView.setText(text);
                titleView.setOnClickListener(view -> selectItem(index, view));
                return titleView;
            }

            private void selectItem(int index, View view) {
                // Tapping a title jumps without animation.
                viewPager.setCurrentItem(index, false);
            }
        };
    }

    @Override
    public void setupNavigator() {
        super.setupNavigator();
        // Adjust mode spreads the tabs evenly across the navigator width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
    }

    @Override
    public void setupTabChannels(List<ChannelBean> channels) {
        ChannelBean shenghuofuwu = null;
        ChannelBean wodeshequ = null;
        for (ChannelBean channelBean : channels) {
            if ("shenghuofuwu".equals(channelBean.getAlias())) {
                shenghuofuwu = channelBean;
                updateThumbChannel(shenghuofuwu);
            } else if ("wodeshequ".equals(channelBean.getAlias())) {
                wodeshequ = channelBean;
                updateThumbChannel(wodeshequ);
            }
        }
        channels.remove(wodeshequ);
        channels.remove(shenghuofuwu);
        super.setupTabChannels(channels);
    }
}
