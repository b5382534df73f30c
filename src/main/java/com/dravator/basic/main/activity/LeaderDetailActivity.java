/*
 * Shows one leader's profile in a collapsing header above a tabbed pager. initData2 binds views
 * and sizes the header to sit below the status bar. It then reads the leader and channel from
 * intent extras, fills the header right away from that passed leader and asks the presenter for
 * full details. handleLeaderDetail refills the header from the detail response and only then
 * attaches the pager and indicator. Page statistics are started on resume and ended on pause, but
 * only when a leader was passed in.
 */
package com.dravator.basic.main.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dravator.basic.common.utils.AppStatisticUtils;
import com.dravator.basic.common.utils.DensityUtils;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.common.utils.NightModeManager;
import com.dravator.basic.core.base.NewsCardActivity;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.params.main.LeaderDetailParams;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.main.LeaderBean;
import com.dravator.basic.dao.model.response.main.LeaderDetailBean;
import com.dravator.basic.dao.presenter.main.LeaderDetailPresenter;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.dao.utils.ContentParams;
import com.dravator.basic.dao.wrapper.main.LeaderDetailWrapper;
import com.dravator.basic.main.R;
import com.dravator.basic.main.widget.Main2ChannelTitleView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import app.adapter2.LeaderPagerAdapter;

import app.channel.MagicIndicatorBinder;
import app.channel.StatusBarUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

@Route(path = "/main/LeaderDetailActivity")
public class LeaderDetailActivity extends NewsCardActivity<LeaderDetailPresenter> implements LeaderDetailWrapper.View {

    public Toolbar toolbar;
    public ImageView backImage;
    public View divider;
    public AppBarLayout appBar;
    public MagicIndicator magicIndicator;
    public ViewPager viewPager;
    /**
     * Default tab titles; initData2 may replace them, and tabAdapter reads them each time it is
     * asked, so the replacement must happen before the navigator is attached.
     */
    public String[] tabTitles = {"简历", "报道"};
    public TextView nameView;
    public TextView postView;
    public ImageView leaderImage;
    public ConstraintLayout containerLayout;
    public CollapsingToolbarLayout collapsingLayout;
    public LinearLayout leaderDetailLayout;
    public View iconContainer;
    public TextView titleView;
    public ImageView titleBgImage;
    public View backButton;
    /**
     * Assigned only in setPresenter; initData2 calls it, so setPresenter must already have run
     * when a leader is present.
     */
    public LeaderDetailPresenter leaderDetailPresenter;
    public LeaderBean leader;
    public ChannelBean channel;

    @Override
    public int getLayoutId2() {
        return R.layout.activity_leader_detail;
    }

    @Override
    public void initData2() {
        // Every field used below is filled here, so binding must come first.
        bindViews(floatView);
        if (NightModeManager.getInstance().isNightMode()) {
            StatusBarUtils.setNightStatusBar(this);
        } else {
            StatusBarUtils.setDayStatusBar(this);
        }
        // The activity is full-screen, so the toolbar is made taller by the status bar height to
        // keep its content below the bar.
        ViewGroup.LayoutParams toolbarLp = toolbar.getLayoutParams();
        toolbarLp.height += StatusBarUtils.getStatusBarHeight(this);
        toolbar.setLayoutParams(toolbarLp);

        if (SiteConfig.isResumeTabStyle()) {
            String[] tabTitles2 = {"履历介绍", "相关新闻"};
            tabTitles = tabTitles2;
        }
        if (SiteConfig.isLeaderInfoCentered()) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) leaderDetailLayout.getLayoutParams();
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            leaderDetailLayout.setLayoutParams(layoutParams);
        }

        FrameLayout.LayoutParams iconLp = (CollapsingToolbarLayout.LayoutParams) containerLayout.getLayoutParams();
        int iconHeight = iconLp.height;
        // The header sits below the status bar plus a 44dp toolbar. For a 60px status bar at
        // density 3, the margin is 60 + 132 = 192px.
        int iconMarginTop = StatusBarUtils.getStatusBarHeight(this) + DensityUtils.dpToPx(this, 44.0F);
        iconLp.topMargin = iconMarginTop;
        containerLayout.setLayoutParams(iconLp);

        ViewGroup.LayoutParams appBarLp = collapsingLayout.getLayoutParams();
        // The collapsing area is sized to hold the header block plus that margin. A 400px header
        // with a 192px margin gives 592px.
        appBarLp.height = iconHeight + iconMarginTop;
        initAppBarListener();

        CommonNavigator pictureNewsTypeMagicTabAdapter = new CommonNavigator(this);
        pictureNewsTypeMagicTabAdapter.setAdapter(tabAdapter);
        magicIndicator.setNavigator(pictureNewsTypeMagicTabAdapter);
        LinearLayout titleContainer = pictureNewsTypeMagicTabAdapter.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // An otherwise empty ColorDrawable reports a 16dp width, so it only adds spacing between
        // tab titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return DensityUtils.dpToPx(LeaderDetailActivity.this, 16.0F);
            }
        });

        LeaderDetailParams leaderDetailParams = new LeaderDetailParams();
        leader = getIntent().getParcelableExtra("LEADER_DATA");
        channel = getIntent().getParcelableExtra("CHANNEL_DATA");
        if (null != leader) {
            leaderDetailParams.setLeaderId(leader.getId());
            // The request is sent before the header is filled from the intent bean, so the detail
            // response later overwrites these same views.
            leaderDetailPresenter.requestLeaderDetail(leaderDetailParams);

            nameView.setText(leader.getLeaderName());
            titleView.setText(leader.getLeaderName());
            postView.setText(leader.getAdministrativeLevel());
            String leaderIcon = leader.getLeaderIcon();
            // Without an icon URL, the whole icon card is hidden rather than showing the
            // placeholder.
            if (TextUtils.isEmpty(leaderIcon)) {
                iconContainer.setVisibility(View.GONE);
            } else {
                iconContainer.setVisibility(View.VISIBLE);
                Glide.with(this).load(leaderIcon)
                        .apply(new RequestOptions().onlyRetrieveFromCache(ImageLoader.isCacheOnly(context)))
                        .placeholder(R.drawable.ic_user_default).into(leaderImage);
            }
        }
    }

    private void initAppBarListener() {
        appBar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // The ratio is how far the app bar has collapsed, from 0 to 1. Title and background
            // fade in with it and snap to fully opaque past 0.9, so an offset of -190 over a range
            // of 200 gives 0.95 and alpha 1.
            float offset = Math.abs(verticalOffset) / (float) appBar.getTotalScrollRange();
            titleView.setAlpha(offset > 0.9f ? 1f : offset);
            titleBgImage.setAlpha(offset > 0.9f ? 1f : offset);
        });
    }

    private void bindViews(View view) {
        toolbar = view.findViewById(R.id.toolbar);
        backImage = view.findViewById(R.id.iv_back);
        magicIndicator = view.findViewById(R.id.magic_indicator);
        divider = view.findViewById(R.id.v_divider);
        viewPager = view.findViewById(R.id.viewPager);
        nameView = view.findViewById(R.id.tv_name);
        postView = view.findViewById(R.id.tv_post);
        leaderImage = view.findViewById(R.id.iv_img);
        containerLayout =  view.findViewById(R.id.cl_container);
        appBar = view.findViewById(R.id.appbar);
        titleView = view.findViewById(R.id.tv_title);
        titleBgImage = view.findViewById(R.id.iv_title_bg);
        collapsingLayout = view.findViewById(R.id.collapsing_layout);
        leaderDetailLayout = view.findViewById(R.id.ll_leader_detail);
        iconContainer = view.findViewById(R.id.card_view_img);
        // Same view as backImage; the click handler below checks this id.
        backButton = view.findViewById(R.id.iv_back);
        backButton.setOnClickListener(v -> {
            handleBackClick(v);
        });
    }

    private void handleBackClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    /**
     * Builds the tab strip from tabTitles; the count and labels follow whichever title set
     * initData2 left in place.
     */
    public final CommonNavigatorAdapter tabAdapter = new CommonNavigatorAdapter() {
        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(LeaderDetailActivity.this);
            // The underline is a fixed 20dp wide rather than spanning the title, and it takes the
            // app's theme color.
            indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            indicator.setLineWidth(DensityUtils.dpToPx(context, 20.0F));
            indicator.setColors(AppThemeInstance.getInstance().getThemeColor());
            return indicator;
        }

        @Override
        public IPagerTitleView getTitleView(Context context, int i) {
            Main2ChannelTitleView titleView = new Main2ChannelTitleView(context);
            titleView.setNeedBold(true);
            titleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_black05_dd));
            titleView.setNormalColor(ContextCompat.getColor(context, R.color.color_black60_66));
            titleView.setText(tabTitles[i]);
            titleView.setTextSize(18.0F);
            titleView.setPadding(0, 0, 0, 0);
            titleView.setOnClickListener((view) -> onTabClick(i, view));
            return titleView;
        }

        public final void onTabClick(int i, View v) {
            // Tab taps jump straight to the page without a scroll animation.
            viewPager.setCurrentItem(i, false);
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        if (leader != null) {
            // enterTime comes from the base activity and, with the same content parameters, closes
            // the session opened in onResume.
            AppStatisticUtils.getInstance().onPageEnd(enterTime, ContentParams.build(null, null, channel, leader));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (leader != null) {
            AppStatisticUtils.getInstance().onPageStart(ContentParams.build(null, null, channel, leader));
        }
    }

    @Override
    public boolean isFullScreenStatus() {
        return true;
    }

    @Override
    public void handleLeaderDetail(LeaderDetailBean leaderBean) {
        nameView.setText(leaderBean.getLeaderName());
        titleView.setText(leaderBean.getLeaderName());
        postView.setText(leaderBean.getAdministrativeLevel());
        String leaderIcon = leaderBean.getLeaderIcon();
        if (TextUtils.isEmpty(leaderIcon)) {
            iconContainer.setVisibility(View.GONE);
        } else {
            iconContainer.setVisibility(View.VISIBLE);
            Glide.with(this).load(leaderIcon)
                    .apply(new RequestOptions().onlyRetrieveFromCache(ImageLoader.isCacheOnly(context)))
                    .placeholder(R.drawable.ic_user_default).into(leaderImage);
        }
        // The indicator and divider are only made visible here when the flag is 1; otherwise they
        // keep whatever visibility the layout gives them.
        if (leaderBean.getIsShowDetail() == 1) {
            magicIndicator.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        }
        // The pager is built only once detail arrives, because the adapter needs the detail bean.
        // It opens on the second tab, index 1.
        viewPager.setAdapter(new LeaderPagerAdapter(getSupportFragmentManager(), leaderBean));
        MagicIndicatorBinder.bindViewPager(magicIndicator, viewPager);
        viewPager.setCurrentItem(1);
    }

    @Override
    public void handleError(boolean error, String msg, int errorState, String showError) {

    }

    @Override
    public void setPresenter(LeaderDetailWrapper.Presenter presenter) {
        // Assumes the presenter is a LeaderDetailPresenter; any other implementation would fail
        // this cast.
        this.leaderDetailPresenter = (LeaderDetailPresenter) presenter;
    }
}
