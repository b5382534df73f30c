/*
 * Builds a two-tab page of media lists with a title bar and a "more" button. onCreateView inflates
 * the layout, finds the views, runs ARouter injection and calls loadData, which styles the title
 * bar and then builds the pages and the indicator. setupPages fills titles and fragments in the
 * same order, so tab i shows fragment i. initIndicator must run after it, because the navigator
 * adapter is given the filled titles and the pager that already has its adapter.
 * ChannelUtil.isTownshipLayout chooses which pair of lists and labels is shown.
 */
package com.dravator.basic.subscribe.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.core.base.BaseFragment2;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.utils.ChannelUtil;
import com.dravator.basic.subscribe.R;

import java.util.ArrayList;
import java.util.List;

import app.adapter.FragmentTitlePagerAdapter;
import app.channel.StatusBarUtils;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import navigator.TitleNavigatorAdapter;

@Route(path = "/subscribe/fragment/GuiYangPlusFragment")
public class GuiYangPlusFragment extends BaseFragment2 {
    public MagicIndicator magicIndicator;
    public ViewPager viewPager;
    /**
     * Parallel to fragments: the label at each index names the page at the same index.
     */
    public List<String> titles = new ArrayList<>();
    public RelativeLayout rootLayout;
    public RelativeLayout titleBackground;
    public TextView moreText;
    public View moreView;

    public ArrayList<Fragment> fragments = new ArrayList<>();

    private void initViews(View rootView) {
        magicIndicator = rootView.findViewById(R.id.magic_indicator);
        viewPager = rootView.findViewById(R.id.view_pager);
        rootLayout = rootView.findViewById(R.id.rl_root);
        titleBackground = rootView.findViewById(R.id.v_title_background);
        moreText = rootView.findViewById(R.id.tv_more);
        moreView = rootView.findViewById(R.id.tv_more);
        moreView.setOnClickListener(view -> onMoreClick(view));
    }

    private void setupPages() {
        // Both lists are cleared first, so a second loadData call rebuilds two tabs instead of
        // adding two more.
        titles.clear();
        if (ChannelUtil.isTownshipLayout()) {
            titles.add("乡镇");
            titles.add("部门");
        } else {
            titles.add(getString(R.string.municipal));
            titles.add(getString(R.string.districts_counties));
        }

        fragments.clear();
        if (ChannelUtil.isTownshipLayout()) {
            // Each page is a JiaXiuMediaFragment, and only the key string passed to getInstance
            // differs.
            fragments.add(JiaXiuMediaFragment.getInstance("xiangzhen"));
            fragments.add(JiaXiuMediaFragment.getInstance("bumen"));
        } else {
            fragments.add(JiaXiuMediaFragment.getInstance("shiji"));
            fragments.add(JiaXiuMediaFragment.getInstance("quxian"));
        }
        // The child fragment manager makes the pages children of this fragment rather than of the
        // host activity.
        FragmentTitlePagerAdapter adapter = new FragmentTitlePagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new TitleNavigatorAdapter(18, titles, viewPager, 20, 3));
        magicIndicator.setNavigator(commonNavigator);
        // bind forwards the pager's scroll and selection events to the indicator, so its highlight
        // follows swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    private void onMoreClick(View view) {
        navigateToMore(view);
    }

    private void navigateToMore(View view) {
        if (view.getId() == R.id.tv_more) {
            // Navigates by route string only, with no extras.
            ARouter.getInstance().build("/subscribe/subscribeMoreActivity").navigation();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_gui_yang_plus, container, false);

        initViews(rootView);
        // Injection runs after the views are found and before loadData uses them.
        ARouter.getInstance().inject(this);
        loadData();
        return rootView;
    }

    public void loadData() {
        // Adjusts the title background for the status bar before dark mode may change its
        // drawable.
        StatusBarUtils.adjustForStatusBar(context, titleBackground);
        if (AppThemeInstance.getInstance().isDarkModeTwo()) {
            titleBackground.setBackgroundResource(R.drawable.status_bar_bg);
            moreText.setTextColor(Color.WHITE);
            // getCompoundDrawables gives the four side slots with null for empty ones, so each
            // slot is checked before it is tinted white.
            Drawable[] drawables = moreText.getCompoundDrawables();
            if (drawables != null) {
                for (Drawable drawable :
                        drawables) {
                    if (drawable != null) {
                        drawable.setTint(Color.WHITE);
                    }
                }
            }
        }
        setupPages();
        initIndicator();
    }
}
