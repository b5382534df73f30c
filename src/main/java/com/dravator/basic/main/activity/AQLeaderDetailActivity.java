/*
 * Shows one leader's profile page. The leader passed in the launching intent fills the header at
 * once, and a detail request goes through the presenter. handleLeaderDetail then refreshes the
 * header, the job introduction, the background image and the news fragment below. initData2 first
 * resizes the toolbar and collapsing header to make room for the status bar, then attaches the app
 * bar listener that fades the title in as the header collapses. The leader field set in initData2
 * is read again by handleLeaderDetail, onPause and onResume; without the intent extra, no request
 * or statistics call is made.
 */
package com.dravator.basic.main.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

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
import com.dravator.basic.dao.model.params.main.LeaderDetailParams;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.main.LeaderBean;
import com.dravator.basic.dao.model.response.main.LeaderDetailBean;
import com.dravator.basic.dao.presenter.main.LeaderDetailPresenter;
import com.dravator.basic.dao.utils.ContentParams;
import com.dravator.basic.dao.wrapper.main.LeaderDetailWrapper;
import com.dravator.basic.main.R;

import app.channel.StatusBarUtils;

import app.main.ui.LeaderNewsContentFragment;

@Route(path = "/main/AQLeaderDetailActivity")
public class AQLeaderDetailActivity extends NewsCardActivity<LeaderDetailPresenter> implements LeaderDetailWrapper.View {


    public Toolbar toolbar;
    public TextView nameView, postView, titleView;
    public TextView introView;
    public ImageView leaderImage,background;

    public ConstraintLayout container;
    public AppBarLayout appBar;
    public CollapsingToolbarLayout collapsingLayout;
    /**
     * Assigned by setPresenter, which casts the wrapper presenter; initData2 calls it without a
     * null check, so it must be set before initData2 runs.
     */
    public LeaderDetailPresenter leaderDetailPresenter;
    /**
     * Read from the CHANNEL_DATA extra and only passed on to the statistics parameters.
     */
    public ChannelBean channel;
    /**
     * Read from the LEADER_DATA extra; a null value skips the detail request and both statistics
     * calls.
     */
    public LeaderBean leader;
    public ImageView titleBg;

    @Override
    public boolean isFullScreenStatus() {
        return true;
    }

    @Override
    public int getLayoutId2() {
        return R.layout.activity_aq_leader_detail;
    }

    @Override
    public void setPresenter(LeaderDetailWrapper.Presenter presenter) {
        leaderDetailPresenter = (LeaderDetailPresenter) presenter;
    }

    @Override
    public void initData2() {

        // Every view field is looked up from floatView here, so this must run before the layout
        // code below touches toolbar or container.
        initViews(floatView);

        if (NightModeManager.getInstance().isNightMode()) {
            StatusBarUtils.setDarkMode(this);
        } else {
            StatusBarUtils.setLightMode(this);
        }
        // The screen draws under the status bar because isFullScreenStatus returns true, so the
        // toolbar is made taller by the status bar height to keep its content clear of it.
        ViewGroup.LayoutParams layoutParams = toolbar.getLayoutParams();
        layoutParams.height = layoutParams.height + StatusBarUtils.getStatusBarHeight(this);
        toolbar.setLayoutParams(layoutParams);
        // The container's top margin is replaced by the status bar height plus 44dp, and the
        // collapsing layout grows by that margin over the container's original height, read before
        // the change. For example, a 600px container with a 72px status bar and 44dp = 132px at
        // density 3 gives a 204px margin and an 804px collapsing layout.
        CollapsingToolbarLayout.LayoutParams params = (CollapsingToolbarLayout.LayoutParams) container.getLayoutParams();
        int defaultHeight = params.height;
        int topMargin = params.topMargin = StatusBarUtils.getStatusBarHeight(this);
        topMargin = params.topMargin += DensityUtils.dpToPx(this, 44);
        container.setLayoutParams(params);
        collapsingLayout.getLayoutParams().height = defaultHeight + topMargin;

        addAppBarListener();

        LeaderDetailParams leaderDetailParams = new LeaderDetailParams();
        leader = getIntent().getParcelableExtra("LEADER_DATA");
        channel = getIntent().getParcelableExtra("CHANNEL_DATA");
        // The header is filled from the intent data so it is not blank while the detail request is
        // pending.
        if (leader != null) {
            String leaderId = leader.getId();
            leaderDetailParams.setLeaderId(leaderId);
            leaderDetailPresenter.requestLeaderDetail(leaderDetailParams);
            nameView.setText(leader.getLeaderName());
            titleView.setText(leader.getLeaderName());
            postView.setText(leader.getAdministrativeLevel());
            String leaderIcon = leader.getLeaderIcon();
            // Whether Glide may only read its cache follows ImageLoader.isCacheOnly; the default
            // user icon shows while loading.
            Glide.with(this).load(leaderIcon).apply(new RequestOptions().onlyRetrieveFromCache(ImageLoader.isCacheOnly(context))).placeholder(R.drawable.ic_user_default).into(leaderImage);


        }

    }

    /**
     * appBar 监听
     */
    public final void addAppBarListener() {
        // Every app bar offset change is routed to updateTitleAlpha.
        appBar.addOnOffsetChangedListener(this::updateTitleAlpha);
    }


    /**
     * AppBar滑动时处理标题
     */
    public final void updateTitleAlpha(AppBarLayout appBarLayout, int verticalOffset) {
        // The collapse ratio is the absolute offset over the total scroll range, e.g. offset -300
        // in a 400px range gives 0.75 alpha; anything above 0.9 snaps to fully opaque.
        float scrollRatio = Math.abs(verticalOffset) / (float) appBar.getTotalScrollRange();
        titleView.setAlpha(scrollRatio > 0.9f ? 1f : scrollRatio);
        titleBg.setAlpha(scrollRatio > 0.9f ? 1f : scrollRatio);
    }

    public final void onBackClick(View v) {
        // initViews wires only the back icon to this handler.
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    private void initViews(View floatView) {
        toolbar = floatView.findViewById(R.id.toolbar);
        ImageView backIcon = floatView.findViewById(R.id.iv_back);
        backIcon.setOnClickListener(this::onBackClick);
        nameView = floatView.findViewById(R.id.tv_name);
        postView = floatView.findViewById(R.id.tv_post);
        introView = floatView.findViewById(R.id.tv_job_intro);
        leaderImage = floatView.findViewById(R.id.iv_img);
        container = floatView.findViewById(R.id.cl_container);
        appBar = floatView.findViewById(R.id.appbar);
        titleView = floatView.findViewById(R.id.tv_title);
        titleBg = floatView.findViewById(R.id.iv_title_bg);
        collapsingLayout = floatView.findViewById(R.id.collapsing_layout);
        background = floatView.findViewById(R.id.iv_bg);
    }

    /**
     * Errors are ignored, so the header keeps the intent values and no news fragment is added.
     */
    @Override
    public void handleError(boolean isAuth, String flag, int code, String message) {

    }

    @Override
    public void handleLeaderDetail(LeaderDetailBean bean) {
        // Server values overwrite the name, title and post that were filled from the intent.
        nameView.setText(bean.getLeaderName());
        titleView.setText(bean.getLeaderName());
        postView.setText(bean.getAdministrativeLevel());
        String jobIntroduction = bean.getJobIntroduction();
        // An empty job introduction hides the view entirely instead of leaving a blank line.
        if (!TextUtils.isEmpty(jobIntroduction)) {
            introView.setText(jobIntroduction);
            introView.setVisibility(View.VISIBLE);
        } else {
            introView.setVisibility(View.GONE);
        }

        String leaderIcon = bean.getLeaderIcon();
        Glide.with(this).load(leaderIcon).apply(new RequestOptions().onlyRetrieveFromCache(ImageLoader.isCacheOnly(context))).placeholder(R.drawable.ic_user_default).into(leaderImage);

        // The background image URL comes from the intent leader's introduction field, not from the
        // response bean, and is loaded only when that field is non-empty.
        if (!TextUtils.isEmpty(leader.getIntroduction())) {
            Glide.with(this).load(leader.getIntroduction()).apply(new RequestOptions().onlyRetrieveFromCache(ImageLoader.isCacheOnly(context))).placeholder(R.drawable.ic_leader_detail_bg).into(background);

        }


        // The news list below the header is built from the response bean and placed in
        // fl_container.
        switchFragment(R.id.fl_container, LeaderNewsContentFragment.newInstance(bean));
    }


    @Override
    public void onPause() {
        super.onPause();
        if (leader != null) {
            // Each pause reports the time since enterTime as the page duration, with the same
            // leader and channel parameters used on resume.
            AppStatisticUtils.getInstance().trackPageDuration(System.currentTimeMillis() - enterTime, ContentParams.leaderParams(null, null, channel, leader));
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (leader != null) {
            // Each resume reports an event through trackLogin with the leader and channel
            // parameters.
            AppStatisticUtils.getInstance().trackLogin(ContentParams.leaderParams(null, null, channel, leader));
        }
    }


}
