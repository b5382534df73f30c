/*
 * Home-page fragment that customises the inherited tab navigator and title bar, filters and
 * restores channel tabs, and adds two overlays to rootLayout. The first overlay is a draggable
 * floating carousel that periodically slides part-way right and snaps back. The second is a bottom
 * audio bar that appears after a delayed news fetch. Playback goes through the one shared
 * ListAudioPlayer. A player counts as this page's when its page identity equals this fragment's
 * hashCode(), and the UI callbacks check that before touching the bar. EventBus events drive page
 * switching, audio title refreshes and the sticky float content. The float overlay is coordinated
 * through floatAnimator, animationStarted and the single floatRunnable, which must be cancelled
 * and re-posted together.
 */
package com.dravator.basic.main.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.card.MaterialCardView;
import com.dravator.basic.common.utils.AppContextUtils;
import com.dravator.basic.common.utils.AppStatisticUtils;
import com.dravator.basic.common.utils.SpCache;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.core.widget.media.ListAudioPlayer;
import com.dravator.basic.core.widget.media.MediaType;
import com.dravator.basic.core.widget.media.XYPlayButton;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.events.AudioPlayChangeEvent;
import com.dravator.basic.dao.model.events.FloatSpacialEvent;
import com.dravator.basic.dao.model.events.SelectMainPageEvent;
import com.dravator.basic.dao.model.params.main.ChannelListParams;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.ChannelListResult;
import com.dravator.basic.dao.model.response.config.AppTheme;
import com.dravator.basic.dao.model.response.config.NavListBean;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.PopDataBean;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.utils.AnalyticsInfoManager;
import com.dravator.basic.dao.utils.ChannelUtil;
import com.dravator.basic.dao.utils.ContentParams;
import com.dravator.basic.dao.utils.DateUtils;
import com.dravator.basic.dao.utils.IconLoader;
import com.dravator.basic.dao.utils.NewsFetcher;
import com.dravator.basic.dao.utils.RxLifecycleUtils;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.main.R;
import com.dravator.basic.main.widget.BoldClipPagerTitleView;
import com.dravator.basic.main.widget.CpnViewPager;
import com.dravator.basic.main.widget.floatbanner.SafeCarouselView;
import com.dravator.basic.main.widget.wakeup.WakeupDialog;

import network.ConnectivityUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.player.VideoPlayerManager;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import org.greenrobot.eventbus.ThreadMode;

import app.ui.pop.PopAdapter;

import preference.PreferenceStore;

import app.channel.RouteNavigator;

import tracker.PageTracker;

import app.stat.CommentStatParams;

import app.tracker.EventTracker;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * Overrides navigator creation, title-bar binding, channel loading and fragment building of
 * MainFragment. The route path lets the router create this fragment from a path string.
 */
@Route(path = "/main/MainPZHFragment")
public class MainPZHFragment extends MainFragment {


    /**
     * Saved tab index, read from the SpCache key "selectFragmentType". readSelectType forces a
     * saved 1 back to 0 in simple mode, but selectPage reads the raw value.
     */
    public int selectType = 0;

    /**
     * Set only by loadNewsList. createWakeupView and playAudioAt index into it directly, so they
     * rely on it being non-empty. loadNewsList only builds the bar in that case.
     */
    public List<NewsItemBean> newsList;
    /**
     * MotionLayout of the bottom audio bar. State R.id.start is collapsed and R.id.end is
     * expanded. It stays null until createWakeupView runs, which is why every user checks for
     * null.
     */
    public MotionLayout wakeupLayout;
    public TextView audioTitleView;

    /**
     * Bar views that showPlayingState and showPausedState update. Audio events can arrive before
     * the bar exists, so each update checks for null.
     */
    public XYPlayButton playButton;
    /**
     * Collapse task posted 3000 ms after the collapsed strip is tapped. It is kept as one instance
     * so the left-arrow handler can remove it with removeCallbacks.
     */
    public Runnable collapseRunnable;
    /**
     * Created lazily by getWakeupDialog and reused for every tap on the title.
     */
    public WakeupDialog wakeupDialog;
    public TextView playStateView;

    @Override
    public CommonNavigatorAdapter createNavigatorAdapter() {
        // Builds one tab per entry of channelTitles. getCount returns 0 while the titles are not
        // loaded, so the navigator draws nothing instead of failing.
        return new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return channelTitles == null ? 0 : channelTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                // Each title is wrapped in a BadgePagerTitleView. The text is white, and the clip
                // colour is the theme colour. The part of the text over the white indicator pill
                // is therefore drawn in theme colour.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                BoldClipPagerTitleView clipPagerTitleView = new BoldClipPagerTitleView(context);
                clipPagerTitleView.setEnableBold(true);
                clipPagerTitleView.setText(channelTitles.get(index));
                clipPagerTitleView.setTextColor(Color.WHITE);
                clipPagerTitleView.setClipColor(AppThemeInstance.getInstance().getThemeColor());
                clipPagerTitleView.setPadding(UIUtil.dip2px(context, 17.0), 0, UIUtil
                    .dip2px(context, 17.0), 0);
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onTabClick(index, v);
                    }
                });

                badgePagerTitleView.setInnerPagerTitleView(clipPagerTitleView);
                ViewGroup.LayoutParams layoutParams = clipPagerTitleView.getLayoutParams();
                // Every tab gets a fixed width of 64dp, whatever the length of its text.
                layoutParams.width = SizeUtils.dp2px(64.0F);
                clipPagerTitleView.setLayoutParams(layoutParams);
                return badgePagerTitleView;
            }

            private void onTabClick(int index, View v) {
                // A tab tap only moves the pager. The indicator and the title highlight follow the
                // pager's page-change callbacks.
                viewPager.setCurrentItem(index);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Draws a pill inside a 34dp-high tab. The 2dp margin on each side gives a line
                // height of 30dp and a radius of 15dp, so the ends are fully round. At density 2
                // these are 68px, 4px, 60px and a 30px radius.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                float tabHeight = UIUtil.dip2px(context, 34.0);
                float margin = UIUtil.dip2px(context, 2.0);
                float lineHeight = tabHeight - margin * 2;
                indicator.setLineHeight(lineHeight);
                indicator.setRoundRadius(lineHeight / 2);
                indicator.setYOffset(margin);
                indicator.setXOffset(margin);
                indicator.setColors(Color.WHITE);
                return indicator;
            }
        };
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_pzh;
    }

    /**
     * Returns the saved tab and also stores it in selectType. Example: saved 1 in simple mode
     * gives 0, and saved 1 in normal mode gives 1.
     */
    private int readSelectType() {
        selectType = SpCache.getInt(getContext(), "selectFragmentType", 0);
        if (selectType == 1 && AppThemeInstance.getInstance().isSimpleMode(context)) {
            selectType = 0;
        }
        return selectType;
    }

    @Override
    public void applyChannelList(List<ChannelBean> channels) {
        // In simple mode, the channels with alias home_fuwu or home_ai are dropped from the
        // caller's own list. They are collected first and removed afterwards, because removing
        // inside the for-each loop would throw ConcurrentModificationException.
        if (AppThemeInstance.getInstance().isSimpleMode(requireContext()) && channels != null) {
            List<ChannelBean> list = new ArrayList<>();
            for (ChannelBean channelBean : channels) {
                if (channelBean.getAlias()
                    .equals("home_fuwu") || channelBean.getAlias()
                    .equals("home_ai")) {
                    list.add(channelBean);
                }
            }
            channels.removeAll(list);
        }
        // The superclass must build the tabs before the saved index is selected, because
        // setCurrentPage and the navigator depend on them.
        super.applyChannelList(channels);

        //  获取保存的页面值
        int targetIndex = readSelectType();
        setCurrentPage(targetIndex);
        getNavigatorAdapter().notifyDataSetChanged();
        // Index 0 is assumed to be selected already. Only a non-zero index is pushed into the
        // rebuilt navigator, so the highlight matches the pager.
        if (targetIndex != 0 && magicIndicator.getNavigator() != null) {
            magicIndicator.getNavigator().onPageSelected(targetIndex);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectPage(SelectMainPageEvent event) {
        selectType = SpCache.getInt(getContext(), "selectFragmentType", 0);
        if (selectType == 0) {
            viewPager.setCurrentItem(0);
        } else {
            viewPager.setCurrentItem(1);
        }
    }

    /**
     * The pager intercepts touches only when the caller asks for it and the current page is a
     * MainCollapseFragment. In every other case interception is switched off.
     */
    public void setShouldInterceptTouchEvent(boolean shouldInterceptTouchEvent) {
        boolean shouldInterseptTouchEvent = fragments.get(viewPager.getCurrentItem()) instanceof MainCollapseFragment;
        ((CpnViewPager) viewPager).setShouldInterceptTouchEvent(shouldInterceptTouchEvent && shouldInterseptTouchEvent);

    }

    @Override
    public void initData() {
        super.initData();
        PageTracker.INSTANCE.record(getClass().getName());
        // The key includes the version name, so the flag is written once per installed version.
        // The value read here is used only to decide whether to write it.
        boolean firstinstall = SpCache.getBoolean(context, "FIRST_INSTALL" + AppContextUtils.getAppVersionName(context));
        if (!firstinstall) {
            SpCache.putBoolean2(context, "FIRST_INSTALL" + AppContextUtils.getAppVersionName(context), true);
        }
    }

    @Override
    public void bindTitleBar() {
        // Only top-nav items with layout 1 are examined. The first such item whose tool type is
        // search is removed, and the loop stops there. Earlier layout-1 items get icon "1", and
        // later items are never visited. Example: [A, search, B] gives A with icon "1", search
        // removed, and B unchanged.
        List<NavListBean> navLists = footBean.getTopNav().getNavList();
        if (navLists != null) {
            Iterator<NavListBean> iterator = navLists.iterator();
            while (iterator.hasNext()) {
                NavListBean navListBean = iterator.next();
                if (navListBean.getLayout() == 1) {
                    if (TextUtils.equals(navListBean.getToolType(), AppTheme.ToolType.search.name())) {
                        iterator.remove();
                        break;
                    }
                    navListBean.setIcon("1");
                }
            }
        }
        footBean.getTopNav().setNavList(navLists);
        titleBar.bindNavTop(appTheme, footIndex, this::onTopNavClick);
        titleBar.constraintLayout.setVisibility(View.VISIBLE);
        titleBar.middleLayout.setVisibility(View.VISIBLE);
        // The tab strip is hosted in the middle of the title bar with a white rounded background,
        // instead of being a separate view.
        magicIndicator = titleBar.getMagicIndicatorNavTopMiddle();
        magicIndicator.setVisibility(View.VISIBLE);
        magicIndicator.setBackgroundResource(R.drawable.qhd_shape_home_tab_white_bg);

        if(AppThemeInstance.getInstance().isSimpleMode(requireContext())) {
            titleBar.rightLayout4.setVisibility(View.GONE);
        }


        // The festive background falls back to the bundled asset in two cases: the configured URL
        // is empty, or the remote load fails. onLoadFailed returns true so Glide treats the
        // failure as handled and does not put its own error drawable into the target.
        // onResourceReady returns false so Glide still sets the image.
        if (AppFeatureConfig.isNewFestive() || AppThemeInstance.getInstance().isFestiveTheme()) {
            String bgUrl = AppFeatureConfig.getNewFestiveTopBg();
            if (TextUtils.isEmpty(bgUrl)) {
                IconLoader.loadIcon(backgroundImage, "icon_home_festive_bg.png");
            } else {
                Glide.with(requireContext())
                    .load(bgUrl)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            IconLoader.loadIcon(backgroundImage, "icon_home_festive_bg.png");
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(backgroundImage);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void audioChange(AudioPlayChangeEvent event) {
        if (event != null) {
            ListAudioPlayer player = VideoPlayerManager.getInstance().getCurrentPlayer();
            if (player != null && player.getPageIdentityHashCode() == hashCode()) {
                NewsItemBean newsItemBean = player.getPlayList().get(player.getPlayPosition());
                if (audioTitleView != null) {
                    audioTitleView.setText(newsItemBean.getTitle());
                    return;
                }
            }
            showPausedState();
            if (audioTitleView != null) {
                if (newsList != null && !newsList.isEmpty()) {
                    audioTitleView.setText(newsList.get(0).getTitle());
                }
            }
        }
    }

    @Override
    public void onResumeLoaded() {
        super.onResumeLoaded();
    }

    @Override
    public void onPauseLoaded() {
        super.onPauseLoaded();
    }

    @Override
    public void setupViewPager() {
        // Removing the BELOW rule means the pager is no longer anchored under its sibling. It
        // starts at the parent's top unless other rules place it.
        super.setupViewPager();

        ViewGroup.LayoutParams scrollViewParams = viewPager.getLayoutParams();
        if (scrollViewParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) scrollViewParams;
            params.removeRule(RelativeLayout.BELOW); // 移除 BELOW 规则

            viewPager.setLayoutParams(params);
        }


        ChannelListParams params = new ChannelListParams();
        // The channel code depends on the site ("pzhsy" or "sy"), and a cached result may be
        // returned.
        params.setCode(SiteConfig.isPzhSite() ? "pzhsy" : "sy");
        params.setUseCache(true);
        ChannelUtil.loadChannelList(context, params, new ChannelUtil.ChannelCallback() {
            @Override
            public void onResult(ChannelListResult channelListResult) {
                // 在这里修改 channelList 中的 alias
                if (channelListResult != null && channelListResult.getList() != null && !channelListResult.getList().isEmpty()) {
                    // When the first channel has type 1, its alias gets the "collapse_" prefix
                    // before handleChannelResult sees it. Example: "home" becomes "collapse_home".
                    ChannelBean firstChannelBean = channelListResult.getList().get(0);
                    if (firstChannelBean.getChannelType() == 1) {
                        firstChannelBean.setAlias("collapse_" + firstChannelBean.getAlias());
                    }

                }
                handleChannelResult(channelListResult);
            }
        });


        // The wake-up news fetch starts alongside the channel load and does not wait for it.
        loadNewsList();
    }


    @Override
    public void buildFragments(int channelSize) {
        int channelShow = 0;
        if (footBean != null) {
            channelShow = footBean.getChannelShow();
            footBean.setChannelShow(-1);
        }
        super.buildFragments(channelSize);
        if (footBean != null) {
            footBean.setChannelShow(channelShow);
        }
    }

    /**
     * Wait in milliseconds before the float slides out. It is re-armed after the view is shown,
     * after a touch ends and after each return animation.
     */
    private static final long floatDisplayTime = 5000;

    public View floatNewsView;
    /**
     * One animator field is shared by the slide-out loop and the return animation. Each starter
     * cancels whatever runs in it first.
     */
    public ObjectAnimator floatAnimator;

    // 悬浮窗持续显示逻辑
    public boolean animationStarted = false; // 动画启动状态标记

    /**
     * 开始周期性移动动画（仅执行一次）
     */
    private void startFloatAnimation() {
        // Does nothing if the loop is already running or the float view is missing or not visible.
        if (animationStarted || floatNewsView == null || floatNewsView.getVisibility() != View.VISIBLE) {
            return;
        }

        // 从起点（0）移动视图宽度的一半
        float endX = (floatNewsView.getRight() - floatNewsView.getLeft()) / 2;
        PropertyValuesHolder holder = PropertyValuesHolder.ofFloat("translationX", 0, endX);

        // 设置循环动画参数
        floatAnimator = ObjectAnimator.ofPropertyValuesHolder(floatNewsView, holder).setDuration(400);
        floatAnimator.setRepeatMode(ValueAnimator.REVERSE); // 往返移动
        floatAnimator.setRepeatCount(ValueAnimator.INFINITE); // 无限循环
        floatAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        floatAnimator.start();

        floatAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                animateFloatBack(floatNewsView);
            }
        });

        animationStarted = true;
    }

    /**
     * 初始化悬浮窗拖动功能
     *
     * @param view 需要设置拖动的悬浮视图
     */
    private void setupFloatDrag(View view) {
        // Drag needs the view attached, because the clamp uses the parent's height.
        if (view == null || view.getParent() == null) return;

        // 初始化布局参数和触摸参数
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        int touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();

        view.setOnTouchListener(new View.OnTouchListener() {
            private float startX, startY;  // 触摸起始点坐标
            private float lastY;           // 上一次触摸点Y坐标（用于拖动）
            private boolean isDragging;    // 是否正在拖动

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float translationX = view.getTranslationX();
                // isLeft is true when the view is shifted more than 5px in +X, meaning the
                // slide-out loop has moved it.
                boolean isLeft = translationX > 5;

                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getRawX();
                        startY = event.getRawY();
                        lastY = event.getRawY();
                        isDragging = false;
                        // A touch cancels the pending slide-out and any running loop. Cancelling
                        // the loop triggers its end listener, which starts the return to 0.
                        view.removeCallbacks(floatRunnable);
                        if (floatAnimator != null && floatAnimator.isRunning()) {
                            floatAnimator.cancel();
                        }
                        break;

                    case MotionEvent.ACTION_MOVE:
                        float moveX = event.getRawX();
                        float moveY = event.getRawY();
                        float dx = Math.abs(moveX - startX);
                        float dy = Math.abs(moveY - startY);

                        // 触发拖动判定
                        if (!isDragging && dy > dx && dy > touchSlop) {
                            isDragging = true;
                            lastY = moveY;
                            // Stops ancestors such as the pager from taking over the vertical
                            // gesture.
                            v.getParent().requestDisallowInterceptTouchEvent(true); // 拦截事件防冲突
                        }

                        if (isDragging) {
                            // 计算位移并更新底部间距
                            float movedDelta = lastY - moveY;
                            lastY = moveY;
                            int newBottomMargin = params.bottomMargin + (int) movedDelta;

                            // 边界约束
                            View parentView = (View) view.getParent();
                            if (parentView != null) {
                                int parentHeight = parentView.getHeight();
                                int viewHeight = view.getHeight();
                                // Clamps the margin so the view stays inside its parent. A 1000px
                                // parent and a 200px view allow margins from 0 to 800.
                                newBottomMargin = Math.max(0, Math.min(newBottomMargin, parentHeight - viewHeight));
                                params.bottomMargin = newBottomMargin;
                                view.setLayoutParams(params);
                            }
                            return true;
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        float upX = event.getRawX();
                        float upY = event.getRawY();
                        float deltaX = upX - startX;
                        float deltaY = upY - startY;
                        float distance = (float) Math.sqrt(Math.pow(deltaX, 2) + Math.pow(deltaY, 2));

                        // 点击动画判定
                        if (!isDragging && distance < touchSlop && isLeft) {
                            animateFloatBack(view);
                            return true;
                        }
                        isDragging = false;
                        view.removeCallbacks(floatRunnable);
                        view.postDelayed(floatRunnable, floatDisplayTime);
                        break;

                    default:
                        break;
                }
                // ACTION_DOWN is never consumed here, so the view's own handling still receives
                // it. After that, events are consumed while dragging or while the view is slid
                // out.
                return isDragging || (isLeft && event.getActionMasked() != MotionEvent.ACTION_DOWN);
            }
        });
    }

    /**
     * 将悬浮视图平滑回弹到屏幕右侧
     *
     * @param view 需要执行回弹动画的视图
     */
    private void animateFloatBack(View view) {
        // Animates translationX back to 0 over 250ms from wherever the loop left it. On completion
        // it sets exactly 0 and re-arms the 5-second timer, which gives the cycle rest, slide out,
        // interrupted, return, rest.
        if (view == null) {
            return;
        }

        if (floatAnimator != null) {
            floatAnimator.cancel();
        }

        animationStarted = false;

        // 创建从当前位置回到原位的动画
        float currentTranslationX = view.getTranslationX();
        float targetTranslationX = 0;
        floatAnimator = ObjectAnimator.ofFloat(view, "translationX", currentTranslationX, targetTranslationX);
        floatAnimator.setDuration(250);
        floatAnimator.setInterpolator(new DecelerateInterpolator());

        floatAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setTranslationX(0);
                view.removeCallbacks(floatRunnable);
                view.postDelayed(floatRunnable, floatDisplayTime);
            }
        });

        floatAnimator.start();
    }

    /**
     * One shared instance, so removeCallbacks in any method cancels posts made by the others. The
     * method reference is bound when the fragment is constructed.
     */
    public final Runnable floatRunnable = this::startFloatAnimation;

    /**
     * A sticky subscription, so an event posted before this fragment registered is still delivered
     * when it registers. A null list is ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handleFloatNews(FloatSpacialEvent event) {
        List<PopDataBean> bean = event.getBean();
        if (bean != null) {
            showFloatNews(bean);
        }
    }

    public void showFloatNews(List<PopDataBean> bean) {
        // Tears down the previous float first: the pending runnable, the animator and its
        // listeners, and the old view found by its tag. Repeated events therefore replace the
        // float rather than stack new ones.
        if (rootLayout == null || bean == null || bean.isEmpty()) {
            return;
        }

        if (floatNewsView != null) {
            floatNewsView.removeCallbacks(floatRunnable);
        }
        if (floatAnimator != null) {
            floatAnimator.cancel();
            floatAnimator.removeAllListeners();
            floatAnimator = null;
        }
        // 移除旧视图
        View existingFloatView = rootLayout.findViewWithTag("FloatNewsContainer");
        if (existingFloatView != null) {
            rootLayout.removeView(existingFloatView);
        }

        // 加载新悬浮布局
        View floatLayout = LayoutInflater.from(context).inflate(R.layout.pzh_layout_news_float_advert, null);

        floatLayout.setTag("FloatNewsContainer");
        // 高层容器
        floatNewsView = floatLayout.findViewById(R.id.cl_mid_news);
        // 轮播图
        SafeCarouselView carouselView = floatLayout.findViewById(R.id.cv_pop);

        carouselView.setAdapter(new PopAdapter(context, bean, this::onFloatItemClick));
        // Auto-scroll every 3000 ms applies only when there is more than one item.
        if (bean.size() > 1) {
            carouselView.startAutoScroll(3000L);
        }

        //关闭按钮
        View closeButton = floatLayout.findViewById(R.id.iv_news_close);

        // 设置悬浮窗口布局参数并获取其布局参数引用
        RelativeLayout.LayoutParams floatParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
            , ViewGroup.LayoutParams.WRAP_CONTENT);
        // The container is placed at the bottom-end corner, 100dp above the bottom edge.
        floatParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);// 底部对齐
        floatParams.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);// 右对齐
        floatParams.bottomMargin = SizeUtils.dp2px(100.0F); // 初始底部间距
        rootLayout.addView(floatLayout, floatParams);


        closeButton.setOnClickListener(v -> closeFloatNews(floatLayout,v));
        // 调用拖动方法
        setupFloatDrag(floatNewsView);
        // 开始周期性移动
        animationStarted = false;
        floatNewsView.postDelayed(floatRunnable, floatDisplayTime);
    }

    /**
     * 悬浮窗item被点击
     */
    public final void onFloatItemClick(PopDataBean popDataBean) {
        // While the view is slid out, a click only brings it back and restarts the wait. Otherwise
        // the click opens the item's target, and the loop starts at once through run(), bypassing
        // the delay.
        if (animationStarted && floatAnimator != null) {
            animateFloatBack(floatNewsView);

            floatNewsView.removeCallbacks(floatRunnable);
            floatNewsView.postDelayed(floatRunnable, floatDisplayTime);
        } else {
            RouteNavigator.openPopData(context, popDataBean);
            if (floatNewsView != null) {
                floatNewsView.removeCallbacks(floatRunnable);
                floatRunnable.run();
            }
        }
    }

    /**
     * 关闭悬浮窗
     */
    public final void closeFloatNews(View floatLayout,View v) {
        // 停止动画并清理回调
        if (floatAnimator != null) {
            floatAnimator.cancel();
            floatAnimator.removeAllListeners(); // 避免动画监听器残留
        }

        if (floatNewsView != null) {
            floatNewsView.removeCallbacks(floatRunnable); // 解除周期性执行的任务
        }

        rootLayout.removeView(floatLayout);// 移除悬浮窗
    }

    public final void showPlayingState() {
        // A player owned by another page shows the paused UI. One owned here records a play
        // statistic for its current item before showing the playing UI. With no player at all the
        // playing UI is still shown.
        ListAudioPlayer player = VideoPlayerManager.getInstance().getCurrentPlayer();
        if (player != null) {
            if (player.getPageIdentityHashCode() != hashCode()) {
                showPausedState();
                return;
            }
            NewsItemBean newsItemBean = player.getPlayList().get(player.getPlayPosition());
            AppStatisticUtils.getInstance().trackNewsPlay(ContentParams.newsItemParams(newsItemBean));
        }
        if (playButton != null) {
            playButton.setPlayingState();
        }
        if (playStateView != null) {
            // While playing, the label offers pause. showPausedState below sets the label that
            // offers play.
            playStateView.setText(R.string.picture_library_pause_audio);
        }
    }

    public final void showPausedState() {
        if (playButton != null) {
            playButton.setPausedState();
        }
        if (playStateView != null) {
            playStateView.setText(R.string.picture_library_play_audio);
        }
    }

    /**
     * Attached to the shared player by playAudioAt. Start and playing map to the playing UI, and
     * pause, stop and completion map to the paused UI. The two news callbacks forward to the
     * tracking methods.
     */
    public final ListAudioPlayer.AudioPlayerListener audioListener = new ListAudioPlayer.AudioPlayerListener() {
        @Override
        public void onPlaying() {
            showPlayingState();
        }

        @Override
        public void onCompletion() {
            showPausedState();
        }

        public void onNewsClick(NewsItemBean newsItemsBean) {
            trackNewsClick(newsItemsBean);
        }

        public void onNewsView(NewsItemBean newsItemsBean) {
            trackNewsView(newsItemsBean);
        }

        @Override
        public void onStopped() {
            showPausedState();
        }

        @Override
        public void onPause() {
            showPausedState();
        }

        @Override
        public void onStart() {
            showPlayingState();
        }


    };

    public final void trackNewsClick(NewsItemBean newsItemBean) {
        LogUtils.i("XyStatistic—newsClickTrack:" + newsItemBean.getTitle());
        //设置内容页面标记
        EventTracker.getInstance().trackEvent("NewsView");
        CommentStatParams statParams = buildTrackParams(newsItemBean);
        EventTracker.getInstance().trackClick(statParams);
    }

    public final void trackNewsView(NewsItemBean newsItemBean) {
        LogUtils.i("XyStatistic—newsViewTrack:" + newsItemBean.getTitle());
        CommentStatParams statParams = buildTrackParams(newsItemBean);
        EventTracker.getInstance().trackView(statParams);
    }

    /**
     * Copies the id, title, URL, publish time, channel id and small cover image into a new params
     * object.
     */
    public final CommentStatParams buildTrackParams(NewsItemBean newsItemBean) {
        CommentStatParams statParams = new CommentStatParams();
        statParams.setId(newsItemBean.getId());
        statParams.setTitle(newsItemBean.getTitle());
        statParams.setUrl(newsItemBean.getUrl());
        statParams.setPublishTime(newsItemBean.getPublishTime());
        statParams.setChannelId(newsItemBean.getChannelId());
        statParams.setCoverImg(newsItemBean.getMCoverImg_s());
        return statParams;
    }

    private WakeupDialog getWakeupDialog() {
        if (wakeupDialog == null) {
            // The dialog is attached to rootLayout and built once, so its list is refreshed
            // through showNewsList on every use.
            wakeupDialog = new WakeupDialog(rootLayout);

        }
        return wakeupDialog;
    }

    public final void playAudioAt(int position) {
        if (ConnectivityUtils.isWifiEnabled()) {
            ConnectivityUtils.disableWifi();
        }
        // Three cases. With no shared player, one is created, registered and the activity shows
        // its float window after a delay; the activity must be a BaseActivity. If this page owns
        // the player and the same item id is current, the start button is clicked to toggle play
        // or pause and the change is broadcast. Any other case takes the player over at the tapped
        // position.
        ListAudioPlayer player = VideoPlayerManager.getInstance().getCurrentPlayer();
        NewsItemBean newsItemBean = newsList.get(position);
        if (player == null) {
            player = new ListAudioPlayer(activity);
            VideoPlayerManager.getInstance().setCurrentPlayer(player);
            ((BaseActivity) activity).showFloatWindowDelay();
        } else {
            // Guards the read of the old item, so an empty or shorter playlist falls through to a
            // takeover.
            if (player.getPlayList() != null && player.getPlayList().size() > player.getPlayPosition()) {
                int oldPageIdentity = player.getPageIdentityHashCode();
                NewsItemBean oldNewsItemBean = player.getPlayList().get(player.getPlayPosition());
                if (this.hashCode() == oldPageIdentity && TextUtils.equals(newsItemBean.getId(),
                    oldNewsItemBean.getId())) {
                    player.setListener(audioListener);
                    player.getStartButton().performClick();
                    EventBus.getDefault().post(new AudioPlayChangeEvent(this.hashCode()));
                    return;
                }
            }
        }
        player.setListener(audioListener);

        // The page identity is what audioChange and showPlayingState compare against hashCode().
        player.setPageIdentityHashCode(hashCode());
        player.setCurrentMedia(MediaType.audio, newsItemBean.getId());
        player.setPlayList(newsList, position);
        player.play(MediaType.audio, newsItemBean.getId());
    }

    public final void collapseWakeupLayout() {
        if (wakeupLayout != null) {
            wakeupLayout.transitionToStart();
        }
    }

    public final void expandThenScheduleCollapse() {
        if (wakeupLayout != null) {
            // Expands the bar, and once the transition completes schedules a collapse 3000 ms
            // later. That collapse is posted as a new method reference, not as collapseRunnable.
            wakeupLayout.transitionToEnd(this::scheduleCollapse);
        }
    }

    public final void scheduleCollapse() {
        if (wakeupLayout != null) {
            wakeupLayout.postDelayed(this::collapseWakeupLayout, 3000);
        }
    }

    public final void createWakeupView() {
        // 创建底部布局并添加到根布局
        LayoutInflater inflater = LayoutInflater.from(contentView.getContext());
        // Inflates the bar at the bottom-start corner, 100dp above the bottom. It reads
        // newsList.get(0), so it must only run with a non-empty list.
        View rootView = inflater.inflate(R.layout.layout_audio_bottom_wakeup, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_START);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.bottomMargin = SizeUtils.dp2px(100.0F);

        rootLayout.addView(rootView, params);

        // 获取各个组件的引用
        wakeupLayout = rootView.findViewById(R.id.mlAudio);
        LinearLayout collapseLayout = rootView.findViewById(R.id.llCollapse);
        ConstraintLayout expandLayout = rootView.findViewById(R.id.clExpand);
        ImageView ivLeft = rootView.findViewById(R.id.ivLeft);
        audioTitleView = rootView.findViewById(R.id.tv_audio_title);
        MaterialCardView flStart = rootView.findViewById(R.id.fl_start);
        playButton = rootView.findViewById(R.id.start);
        playStateView = rootView.findViewById(R.id.tvPlayState);

        collapseRunnable = new Runnable() {
            @Override
            public void run() {
                if (wakeupLayout != null) {
                    wakeupLayout.transitionToStart();
                }
            }
        };


        collapseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the collapsed strip expands the bar and collapses it again after 3
                // seconds.
                if (wakeupLayout != null) {
                    wakeupLayout.transitionToEnd();
                    wakeupLayout.postDelayed(collapseRunnable, 3000); // 3秒后自动收起
                }
            }
        });

        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wakeupLayout != null) {
                    if (collapseRunnable != null) {
                        // Removes the pending auto-collapse so it cannot fire again after a manual
                        // collapse.
                        wakeupLayout.removeCallbacks(collapseRunnable); // 清除过期任务
                    }
                    wakeupLayout.transitionToStart();
                }
            }
        });

        flStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickView) {
                // The play control always targets the first item, which toggles it if that item is
                // already playing here.
                playAudioAt(0);
            }
        });

        audioTitleView.setText(newsList.get(0).getTitle());
        audioTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the dialog with the full list. Tapping a row plays that position, with the
                // same toggle and takeover rules.
                getWakeupDialog().showNewsList(newsList, hashCode(), new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        playAudioAt(position);
                    }
                });
                getWakeupDialog().show();
            }
        });

        // Expands the bar automatically 2 seconds after creation, at most once per morning window.
        if (isFirstLaunchToday()) {
            wakeupLayout.postDelayed(this::expandThenScheduleCollapse, 2000);
        }


        wakeupLayout.setTransitionListener(new MotionLayout.TransitionListener() {
            @Override
            public void onTransitionCompleted(MotionLayout motionLayout, int stateId) {
                // Reports each completed transition under one page label: true when the bar
                // reaches the expanded state, false when it reaches the collapsed one.
                if (stateId == R.id.end) {
                    AnalyticsInfoManager.getInstance()
                        .reportPageOrMiniAppWhenReady("起床号", true);
                } else if (stateId == R.id.start) {
                    AnalyticsInfoManager.getInstance()
                        .reportPageOrMiniAppWhenReady("起床号", false);
                }
            }

            @Override
            public void onTransitionChange(MotionLayout motionLayout, int startId, int endId, float progress) {

            }


            @Override
            public void onTransitionStarted(MotionLayout motionLayout, int startId, int endId) {

            }

            @Override
            public void onTransitionTrigger(MotionLayout motionLayout, int triggerId, boolean positive, float progress) {

            }
        });
    }

    public final void loadNewsList() {
        // The emission is delayed by 2 seconds and received on the main thread. It is bound to the
        // view lifecycle, so it is dropped if the view goes away. Errors are ignored, so a failed
        // fetch leaves the page without the audio bar.
        NewsFetcher.loadChannelList("qichuanghao")
            .delay(2L, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindViewLifecycle(this))
            .subscribe(new Observer<NewsContentResult>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(NewsContentResult newsContentResult) {
                    if (newsContentResult != null && newsContentResult.isSuccess()) {
                        newsList = newsContentResult.getList();
                        if (newsList != null && !newsList.isEmpty()) {
                            createWakeupView();
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
    }

    /**
     * Returns true only between 05:00 and 09:59 local time, and only if the stored date differs
     * from today's formatted date. The new date is written at that moment, so calling it counts as
     * the launch. Example: at 04:30 it is false and nothing is saved, at 06:10 it is true and
     * saved, and at 08:00 the same day it is false.
     */
    public boolean isFirstLaunchToday() {
        PreferenceStore prefs = new PreferenceStore();
        String lastLaunchDate = prefs.getString("wakeup_last_launch_date", "");
        String currentDate = DateUtils.formatDate(System.currentTimeMillis());
        // 检测是否在早上5点至10点之间
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        if (hour >= 5 && hour < 10 && !currentDate.equals(lastLaunchDate)) {
            prefs.putString("wakeup_last_launch_date", currentDate);
            return true;
        }
        return false;
    }
}
