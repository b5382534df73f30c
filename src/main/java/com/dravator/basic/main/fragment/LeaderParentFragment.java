/*
 * Hosts a ViewPager of leader channel pages under a MagicIndicator tab strip, built from the
 * LeaderChannelBean list that getInstance puts in the arguments. initData reads that list, binds
 * the views and calls initIndicator. initIndicator chooses a title adapter from firstLevel and the
 * theme's leader style, sets 8dp gaps between titles and links the strip to the pager. firstLevel
 * is read only while the indicator is built, so setFirstLevel has to be called before initData.
 * When the argument list is missing, no views are bound and no pager is set up.
 */
package com.dravator.basic.main.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.common.utils.DensityUtils;
import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.core.base.BasePresenterFragment;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.main.LeaderChannelBean;
import com.dravator.basic.main.R;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import app.channel.MagicIndicatorBinder;

import app.adapter2.ChannelTitleAdapter;
import app.adapter2.LeaderPagerAdapter2;
import app.adapter2.LeaderTitleAdapter;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

@Route(path = "/main/LeaderFragment")
public class LeaderParentFragment extends BasePresenterFragment {
    /**
     * Bundle key for the channel list that getInstance writes and initData reads.
     */
    public static final String EXTRA_LEADER_BEAN = "extra_leader_bean";

    public FrameLayout container;
    public MagicIndicator magicIndicator;
    public ViewPager viewPager;
    public CommonNavigator navigator;
    public EmptyLayout emptyLayout;

    public List<LeaderChannelBean> channels;
    /**
     * Chooses the first-level title adapters in initIndicator; false by default.
     */
    public boolean firstLevel = false;

    public static LeaderParentFragment getInstance(List<LeaderChannelBean> leaderBeans) {
        LeaderParentFragment fragmentNewPager = new LeaderParentFragment();
        Bundle bundle = new Bundle();
        // The list must really be an ArrayList, since it is cast before being stored in the
        // bundle.
        bundle.putParcelableArrayList(EXTRA_LEADER_BEAN, (ArrayList) leaderBeans);
        fragmentNewPager.setArguments(bundle);
        return fragmentNewPager;
    }

    @Override
    public void initData() {
        // A missing list stops setup here, leaving the views unbound and the pager without an
        // adapter.
        channels = getArguments().getParcelableArrayList(EXTRA_LEADER_BEAN);
        if (null == channels) {
            return;
        }

        bindViews(contentView);
        initIndicator();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_leader;
    }

    private void bindViews(View view) {
        container = view.findViewById(R.id.flContainer);
        magicIndicator = view.findViewById(R.id.magic_indicator);
        viewPager = view.findViewById(R.id.view_pager);
        emptyLayout = view.findViewById(R.id.emptyLayout);
    }

    private void initIndicator() {
        // The child fragment manager keeps the page fragments owned by this fragment.
        LeaderPagerAdapter2 adapter = new LeaderPagerAdapter2(getChildFragmentManager(), channels);
        viewPager.setAdapter(adapter);

        navigator = new CommonNavigator(getContext());
        // At first level, leader style 3 or 1 uses channel-style titles on the login/register
        // background, and other styles use leader titles. Below first level, style 3 uses plain
        // titles, and other styles use bordered titles, with the background also changed for style
        // 1.
        if (firstLevel) {
            if (AppThemeInstance.getInstance().getLeaderStyle() == 3 ||
                    AppThemeInstance.getInstance().getLeaderStyle() == 1) {
                container.setBackgroundResource(R.color.login_register_bg);
                navigator.setAdapter(new ChannelTitleAdapter(channels, viewPager));
            } else {
                navigator.setAdapter(new LeaderTitleAdapter(channels, viewPager));
            }
            // A single channel needs no tab strip, but only the first-level path hides it.
            if (channels.size() == 1) {
                magicIndicator.setVisibility(View.GONE);
            }
        } else {
            if (AppThemeInstance.getInstance().getLeaderStyle() == 3) {
                navigator.setAdapter(createSimpleTitleAdapter());
            } else {
                if (AppThemeInstance.getInstance().getLeaderStyle() == 1) {
                    container.setBackgroundResource(R.color.login_register_bg);
                }
                navigator.setAdapter(createGradientTitleAdapter());
            }
        }

        magicIndicator.setNavigator(navigator);

        // Titles are separated by an 8dp gap: the ColorDrawable has no color set, so it is
        // transparent, and only its reported width matters.
        LinearLayout linearLayout = navigator.getTitleContainer();
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return DensityUtils.dp2px(getContext(), 8);
            }
        });
        linearLayout.setPadding(DensityUtils.dp2px(getContext(), 4f), 0, DensityUtils.dp2px(getContext(), 4f), 0);
        // Keeps the indicator's selected title in step with the pager's page changes.
        MagicIndicatorBinder.bindViewPager(magicIndicator, viewPager);
    }

    /**
     * 创建一整行导航分页标题的适配器
     */
    public final CommonNavigatorAdapter createSimpleTitleAdapter() {
        // Plain titles with no indicator line (getIndicator returns null), so selection shows only
        // through the text color change.
        return new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return channels.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setPadding(0, DensityUtils.dp2px(getContext(), 2), 0, DensityUtils.dp2px(getContext(), 2));
                simplePagerTitleView.setGravity(Gravity.CENTER);
                simplePagerTitleView.setText(channels.get(index).getName());
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.day_black_night_white));
                simplePagerTitleView.setSelectedColor(AppThemeInstance.getInstance().getThemeColor());
                simplePagerTitleView.setOnClickListener(v -> onTitleClick(index, v));

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }

            private void onTitleClick(int index, View titleView) {
                // false switches pages without the smooth-scroll animation.
                viewPager.setCurrentItem(index, false);
            }
        };
    }

    /**
     * 创建一整行导航分页标题的适配器
     */
    private CommonNavigatorAdapter createGradientTitleAdapter() {
        // Like the plain adapter, but each title also changes background as it enters or leaves
        // selection.
        return new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return channels.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context) {
                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        super.onEnter(index, totalCount, enterPercent, leftToRight);
                        // A fresh drawable is loaded on each enter, and its 1dp stroke is set to
                        // the current theme color.
                        Drawable shape = ContextCompat.getDrawable(getContext(), R.drawable.shape_leader_type_selected);
                        if (shape instanceof GradientDrawable) {
                            GradientDrawable gradientDrawable = (GradientDrawable) shape;
                            int color = AppThemeInstance.getInstance().getThemeColor();
                            gradientDrawable.setStroke(DensityUtils.dp2px(getContext(), 1f), color);
                        }
                        setBackground(shape);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        super.onLeave(index, totalCount, leavePercent, leftToRight);
                        // Leaving selection restores the normal background shape.
                        setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_leader_type_normal));
                    }

                };
                // Horizontal padding of 8dp gives the bordered background room around the text.
                simplePagerTitleView.setPadding(DensityUtils.dp2px(getContext(), 8f), DensityUtils.dp2px(getContext(), 4), DensityUtils.dp2px(getContext(), 8f), DensityUtils.dp2px(getContext(), 4));
                simplePagerTitleView.setGravity(Gravity.CENTER);
                simplePagerTitleView.setText(channels.get(index).getName());
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.day_black_night_white));
                simplePagerTitleView.setSelectedColor(AppThemeInstance.getInstance().getThemeColor());
                simplePagerTitleView.setOnClickListener(v -> onTitleClick(index, v));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }

            private void onTitleClick(int index, View titleView) {
                viewPager.setCurrentItem(index, false);
            }
        };
    }

    public boolean isFirstLevel() {
        return firstLevel;
    }

    /**
     * Must be set before initData runs, because initIndicator reads it only once.
     */
    public void setFirstLevel(boolean firstLevel) {
        this.firstLevel = firstLevel;
    }
}
