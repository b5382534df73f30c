/*
 * Adds a two-level ("second floor") pull-down header to a channel page fragment. Pulling down
 * shows a refresh animation, and pulling past a further threshold opens a second-floor area that
 * hosts a child fragment supplied by the subclass. initData binds the views, and onLazyLoadResume
 * applies the subclass backgrounds and calls initRefreshLayout, which wires up the size callback,
 * the child fragment and the state listener. Header state changes toggle the refresh and two-level
 * rows, the title bar, the activity's indicator and the status bar mode, while the top
 * background's top margin switches between headerOffset and 0. Event bus messages can close the
 * second floor or start and stop a refresh from outside.
 */
package com.dravator.basic.main.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SizeUtils;
import com.scwang.smart.refresh.header.TwoLevelHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.dravator.basic.common.utils.DebugLog;
import com.dravator.basic.common.utils.ViewUtils;
import com.dravator.basic.core.base.BaseNewsListFragment;
import com.dravator.basic.dao.model.events.BackHomeEvent;
import com.dravator.basic.dao.model.events.TwoLevelRefreshEvent;
import com.dravator.basic.main.R;
import com.dravator.basic.main.launch.SplashMainActivity;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import app.channel.StatusBarUtils;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public abstract class SecondFloorFragment extends MainFragment {
    public SmartRefreshLayout refreshLayout;
    public TwoLevelHeader twoLevelHeader;
    public View secondFloorContent;
    public View topBgLayout;

    public View refreshContainer;
    public View twoLevelContainer;
    public TextView refreshLabel;
    public ImageView refreshIcon;
    public ImageView dropArrow;
    public ImageView logo;
    public ImageView secondBg;
    public ImageView secondBottomBg;

    /**
     * Taken from refreshIcon's drawable in initRefreshLayout, so that drawable must be an
     * AnimationDrawable. It is started on the pull and refresh states and stopped on
     * RefreshFinish.
     */
    public AnimationDrawable refreshAnimation;

    /**
     * headerHeight is the title bar height from the size callback, or a fallback when that height
     * is 0. headerOffset is the negative top margin derived from it, and it is applied again
     * whenever the second floor closes.
     */
    public int headerHeight;
    public int headerOffset;

    @Override
    public void initData() {
        super.initData();
        // Binds the views from contentView right after the base initialisation. Later methods read
        // these fields without null checks, except getRefreshLayoutState and setRefreshMargin.
        bindViews(contentView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_second_floor;
    }

    @Override
    public void bindViews(View view) {
        super.bindViews(view);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        twoLevelHeader = view.findViewById(R.id.srl_header);
        secondFloorContent = view.findViewById(R.id.second_floor_content);

        topBgLayout = view.findViewById(R.id.rl_top_bg);
        refreshContainer = view.findViewById(R.id.ll_refresh);
        twoLevelContainer = view.findViewById(R.id.ll_two_level);
        refreshLabel = view.findViewById(R.id.tv_refresh_label);
        refreshIcon = view.findViewById(R.id.iv_refresh);
        dropArrow = view.findViewById(R.id.iv_drop_two_level);
        logo = view.findViewById(R.id.iv_logo);
        secondBg = view.findViewById(R.id.iv_second_bg);
        secondBottomBg = view.findViewById(R.id.iv_second_bottom_bg);
    }

    public void finishTwoLevel() {
        // Does nothing unless the second floor is fully open. In that case it fades the hosted
        // content out over 500 ms while the header closes.
        if (refreshLayout.getState() == RefreshState.TwoLevel) {
            secondFloorContent.animate().alpha(0).setDuration(500);
            twoLevelHeader.finishTwoLevel();
        }
    }

    public RefreshState getRefreshLayoutState() {
        // Returns null if bindViews has not found the layout yet.
        if (refreshLayout != null) {
            return refreshLayout.getState();
        }
        return null;
    }

    /**
     * Overridable hook for the header background shown behind the second floor.
     */
    public int getTwoLevelBgColor() {
        return ContextCompat.getColor(context, R.color.color_24);
    }

    public void initRefreshLayout() {
        refreshLayout.setEnableLoadMore(false);
        // A trigger rate of 0.8 makes release-to-refresh start at 80% of the header height rather
        // than at its full height.
        refreshLayout.setHeaderTriggerRate(0.8f);

        refreshAnimation = (AnimationDrawable) refreshIcon.getDrawable();
        // The header geometry depends on the title bar's measured height, so it is computed only
        // once that size is known.
        ViewUtils.setOnSizeReadyListener(titleBar, (w, h) -> updateHeaderHeight(w, h));
        twoLevelHeader.setEnableTwoLevel(true);
        twoLevelHeader.setBackgroundColor(getTwoLevelBgColor());

        // Reuses a child fragment that is already attached to the container, and creates and adds
        // one only when none is found. A null from createContentFragment leaves the container
        // empty.
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.second_floor_content);
        if (fragment == null) {
            fragment = createContentFragment();
        }
        if (fragment != null && !fragment.isAdded()) {
            getChildFragmentManager()
                    .beginTransaction()
                    .add(R.id.second_floor_content, fragment)
                    .commitAllowingStateLoss();
        }
        dropArrow.setImageResource(R.drawable.ic_dg_arrow_down);

        refreshLayout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                // Each of the three pull and refresh states shows the refresh row, hides the
                // two-level row, makes sure the animation is running and sets its own label.
                if (newState == RefreshState.PullDownToRefresh) {
                    //下拉刷新
                    refreshContainer.setVisibility(View.VISIBLE);
                    twoLevelContainer.setVisibility(View.GONE);
                    if (!refreshAnimation.isRunning()) {
                        refreshAnimation.start();
                    }
                    refreshLabel.setText("下拉刷新");
                } else if (newState == RefreshState.ReleaseToRefresh) {
                    //松开立即刷新
                    refreshContainer.setVisibility(View.VISIBLE);
                    twoLevelContainer.setVisibility(View.GONE);
                    if (!refreshAnimation.isRunning()) {
                        refreshAnimation.start();
                    }
                    refreshLabel.setText("松开立即刷新");
                } else if (newState == RefreshState.RefreshReleased) {
                    //正在刷新
                    refreshContainer.setVisibility(View.VISIBLE);
                    twoLevelContainer.setVisibility(View.GONE);
                    if (!refreshAnimation.isRunning()) {
                        refreshAnimation.start();
                    }
                    refreshLabel.setText("正在刷新");
                } else if (newState == RefreshState.RefreshFinish) {
                    //刷新完成
                    if (refreshAnimation.isRunning()) {
                        refreshAnimation.stop();
                    }
                } else if (newState == RefreshState.ReleaseToTwoLevel) {
                    //松开进入二楼
                    twoLevelContainer.setVisibility(View.VISIBLE);
                    refreshContainer.setVisibility(View.GONE);
                } else if (newState == RefreshState.TwoLevelReleased) {
                    // On release into the second floor, the activity's indicator is hidden only
                    // under SplashMainActivity. The content is made fully opaque again after
                    // finishTwoLevel faded it to 0, and the status bar switches to dark mode.
                    if (getActivity() instanceof SplashMainActivity) {
                        ((SplashMainActivity) activity).setMagicIndicatorMainVisibility(View.GONE);
                    }
                    secondFloorContent.setAlpha(1);
                    StatusBarUtils.setDarkMode(activity);
                } else if (newState == RefreshState.TwoLevel) {
                    twoLevelContainer.setVisibility(View.GONE);
                    refreshContainer.setVisibility(View.GONE);
                    titleBar.setVisibility(View.INVISIBLE);
                } else if (newState == RefreshState.TwoLevelFinish) {
                    // Closing restores the negative margin that onTwoLevelDismiss cleared, and
                    // brings back the title bar, the indicator and the light status bar.
                    ViewUtils.setViewMargins(topBgLayout, 0, headerOffset, 0, 0);
                    if (getActivity() instanceof SplashMainActivity) {
                        ((SplashMainActivity) activity).setMagicIndicatorMainVisibility(View.VISIBLE);
                    }
                    titleBar.setVisibility(View.VISIBLE);
                    StatusBarUtils.setLightMode(activity);
                }
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight2, int maxDragHeight) {
                DebugLog.info("percent=====" + percent);
                // Fades the title bar out and the top background in as the header is pulled.
                // Percent 0 gives alpha 1, percent 0.5 gives alpha 0.5, and any percent of 1 or
                // more gives alpha 0 and hides the title bar.
                float alpha = 1 - Math.min(percent, 1);
                DebugLog.info("alpha======" + alpha);
                titleBar.setAlpha(Math.max(alpha, alpha - .3f));
                topBgLayout.setAlpha(percent);
                if (alpha == 0) {
                    titleBar.setVisibility(View.INVISIBLE);
                } else {
                    titleBar.setVisibility(View.VISIBLE);
                }

                // Near the resting position the title bar is forced fully opaque, so small drags
                // do not dim it.
                if (percent < 0.03) {
                    titleBar.setAlpha(1);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The index check guards against an empty or shorter fragments list. Only pages
                // that are BaseNewsListFragment instances are refreshed.
                if (viewPager.getCurrentItem() >= 0 && viewPager.getCurrentItem() < fragments.size()) {
                    Fragment fragment = fragments.get(viewPager.getCurrentItem());
                    if (fragment instanceof BaseNewsListFragment) {
                        ((BaseNewsListFragment) fragment).refresh();
                    }
                }
            }
        });

        // Registered as the two-level listener. Its true result lets the header carry on into the
        // second-floor state.
        twoLevelHeader.setOnTwoLevelListener(refreshLayout -> onTwoLevelDismiss(refreshLayout));
    }

    public final void updateHeaderHeight(int w, int h) {
        headerHeight = h;
        // Refresh and the top background are switched on here only while footIndex is 0.
        if (footIndex == 0) {
            setRefreshMargin(true);
        }
        // The size callback can report a height of 0. In that case fall back to SizeUtils.dp2px(89.0F) plus
        // the status bar height. Note that setRefreshMargin above has already run with the raw
        // value.
        if (headerHeight == 0) {
            headerHeight = SizeUtils.dp2px(89.0F) + StatusBarUtils.getStatusBarHeight(context);
        }
        // Pulls topBgLayout up so only its last headerHeight pixels overlap the header. For
        // example, if SizeUtils.dp2px(400.0F) is 1200 and headerHeight is 300, the top margin is -900.
        headerOffset = -(SizeUtils.dp2px(400.0F) - headerHeight);
        ViewUtils.setViewMargins(topBgLayout, 0, headerOffset, 0, 0);
    }

    public final boolean onTwoLevelDismiss(RefreshLayout refreshLayout) {
        // Setting the top margin to 0 lets the top background fill the area as the second floor
        // opens. TwoLevelFinish later restores headerOffset.
        ViewUtils.setViewMargins(topBgLayout, 0, 0, 0, 0);
        if (getActivity() instanceof SplashMainActivity) {
            ((SplashMainActivity) activity).setMagicIndicatorMainVisibility(View.GONE);
        }
        return true;
    }

    public abstract int getBgResId();

    public abstract int getBottomBgResId();

    public abstract Fragment createContentFragment();

    @Override
    public void onLazyLoadResume() {
        super.onLazyLoadResume();
        logo.setVisibility(View.GONE);
        // A zero resource id from the subclass keeps whatever image the layout already shows.
        if (getBgResId() != 0) {
            secondBg.setImageResource(getBgResId());
        }
        if (getBottomBgResId() != 0) {
            secondBottomBg.setImageResource(getBottomBgResId());
        }
        // Runs on every lazy resume, so the listeners and setup are applied again each time.
        initRefreshLayout();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTwoLevelHideUpdate(BackHomeEvent event) {
        finishTwoLevel();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTwoLevelRefreshUpdate(TwoLevelRefreshEvent event) {
        int status = event.status;
        // statusOpenRefresh starts an automatic refresh. Any other status ends the current refresh
        // with no delay.
        if ((TwoLevelRefreshEvent.statusOpenRefresh) == status) {
            refreshLayout.autoRefresh();
        } else {
            refreshLayout.finishRefresh(0);
        }

    }

    @Override
    public void onChannelPageSelected(int position) {
        super.onChannelPageSelected(position);
        // Pull to refresh is allowed only on channels whose getIndex() is 0.
        refreshLayout.setEnableRefresh(channels.get(position).getIndex() == 0);
    }

    public void setRefreshMargin(boolean top) {
        // May run from the size callback, so it tolerates being called before the views are bound.
        // Refresh and the top background are switched on or off together.
        if(refreshLayout == null){
            return;
        }
        refreshLayout.setEnableRefresh(top);
        topBgLayout.setVisibility(top ? View.VISIBLE : View.GONE);
    }

}
