/*
 * Shows one news channel's feed in a pull-to-refresh list. getData asks the presenter for a page,
 * and the presenter answers through the handle callbacks; applyNewsResult moves sticky items out
 * of each result before the base list shows the rest. ensureHeaderView builds one lazy header that
 * holds a banner carousel and two header recyclers, whose adapters take sticky news and
 * child-channel entries keyed by numeric header style ids. Float adverts are added to rootView and
 * can be dragged up and down; after five idle seconds they slide half their width along positive X
 * and pause there until tapped or touched. When scrolling stops, the first fully visible video
 * item starts playing, and pause and resume callbacks pause or resume the carousel and the header
 * adapters.
 */
package app.news.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SizeUtils;
import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.common.utils.AppStatisticUtils;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.core.base.BaseNewsListFragment;
import com.dravator.basic.core.widget.carousel.CommonCarouselView;
import com.dravator.basic.core.widget.media.AdvertVideoPlayer;
import com.dravator.basic.core.widget.media.XYVideoPlayer;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.events.FloatSpacialEvent;
import com.dravator.basic.dao.model.params.main.ChannelListParams;
import com.dravator.basic.dao.model.params.news.GetChannelAllContentsParams;
import com.dravator.basic.dao.model.params.news.StyleCardContentsParams;
import com.dravator.basic.dao.model.params.subscribe.FollowMediaParams;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.ChannelListResult;
import com.dravator.basic.dao.model.response.advert.AdvertBean;
import com.dravator.basic.dao.model.response.main.ChannelInfoResponse;
import com.dravator.basic.dao.model.response.news.ChannelHeaderData;
import com.dravator.basic.dao.model.response.news.ChannelHeaderTop9Data;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.NewsPropertiesResult;
import com.dravator.basic.dao.model.response.news.PopDataBean;
import com.dravator.basic.dao.model.response.news.RadioTelevisionBean;
import com.dravator.basic.dao.model.response.news.StyleCardBean;
import com.dravator.basic.dao.model.response.practice.NewsLiveProgramResponse;
import com.dravator.basic.dao.model.response.subscribe.AudioBean;
import com.dravator.basic.dao.presenter.main.NewsFragmentPresenter;
import com.dravator.basic.dao.utils.AdStatsManager;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.utils.ChannelUtil;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.dao.wrapper.news.NewsFragmentWrapper;
import com.dravator.basic.news.R;
import com.dravator.carousel.CarouselView3;
import com.dravator.carousel.OnItemClickListener;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDividers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ChannelHeaderAdapter;
import app.adapter.NewsAdapter;
import adapter.NewsCardAdapter;
import app.dialog.PopAdvertDialog;
import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.functions.Function1;
import app.channel.DividerFactory;
import app.channel.HistoryRecorder;
import app.channel.RouteNavigator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import pager.BaseViewHolder;
import pager.FloatPageAdapter;
import kotlin.Unit;
import app.tracker.EventTracker;

/**
 * The route path lets this fragment be created by path through ARouter; it also acts as the
 * presenter's view and as the click listener for banner carousel items.
 */
@Route(path = "/news/fragment/NewsFragment")
public class NewsFragment extends BaseNewsListFragment implements NewsFragmentWrapper.View,
        OnItemClickListener<NewsItemBean> {

    /**
     * Stays null until ensureHeaderView inflates it. That method and buildHeaderData both test it,
     * so it is the marker for whether the header and the fields below it exist.
     */
    public View headerView;
    /**
     * Comes from the header layout's banner id. handleBannerResult shows it only when the banner
     * list is non-empty.
     */
    public CommonCarouselView<NewsItemBean> bannerCarousel;
    /**
     * Holds the sticky-news header styles that sit on the banner (20006, 20007, 20009 and others
     * chosen in buildHeaderData). It is hidden whenever its adapter has no items.
     */
    public RecyclerView onBannerRecycler;
    public RecyclerView belowBannerRecycler;
    /**
     * Each header adapter is created once per header view and is given the channel at creation. If
     * the channel changes later, these adapters still hold the one set at creation.
     */
    public ChannelHeaderAdapter onBannerAdapter;
    public ChannelHeaderAdapter belowBannerAdapter;

    /**
     * Set by initData, and can be replaced through setPresenter. getData does nothing while this
     * is null.
     */
    public NewsFragmentWrapper.Presenter presenter;
    /**
     * Stays null until the first extractStickyNews call that the presenter does not skip. After
     * that the same list is cleared and refilled on each page result.
     */
    public List<NewsItemBean> stickyNewsList;
    /**
     * The child channels from the last handleChannelListByCode call. In open-market mode it is cut
     * down to the single scan entry. isContentEmpty also reads it.
     */
    public List<ChannelBean> channelList;
    public ChannelBean channel;
    /**
     * Read from the bundle under "styleCardBean". When it is non-null, getData loads this style
     * card's contents instead of the channel's news.
     */
    public StyleCardBean styleCard;
    /**
     * Replaced by each banner result. handleChannelListByCode and isContentEmpty read it to choose
     * dividers and the empty state.
     */
    public List<NewsItemBean> bannerNewsList;

    // 浮动广告
    public View floatAdView;
    /**
     * The animator currently driving floatAdView. It is either the endless slide from
     * startFloatAnimation or the one-shot slide-back from slideFloatBack. Only one is kept, so
     * creating a new one first cancels the old one where the code does so.
     */
    public ObjectAnimator floatAnimator;
    /**
     * Guards startFloatAnimation against starting twice. slideFloatBack and both float-view
     * builders reset it to false so the slide can run again later.
     */
    public boolean floatAnimStarted;

    /**
     * Float adverts waiting to be shown at widget setup. initWidget sets it to null after showing
     * them, so they are shown at most once per fragment instance.
     */
    public List<PopDataBean> popDataList = new ArrayList<>();
    /**
     * Created at most once. After it is set, showPopupDialog no longer shows a dialog for later
     * resumes.
     */
    public PopAdvertDialog floatAdvertDialog;

    /** 直播节目名称缓存：channelId -> NewsLiveProgramResponse */
    public HashMap<String, NewsLiveProgramResponse> liveProgramMap = new HashMap<>();

    /**
     * An empty public no-argument constructor, which the Android framework needs to recreate
     * fragments.
     */
    public NewsFragment() {

    }

    /**
     * Only the carousel float view (showFloatAdvertView) reads this flag to schedule its first
     * slide; showHZFloatView always schedules it. Card-feed sites get false, so their carousel
     * float stays in place until a touch or click schedules the slide.
     */
    public boolean shouldAutoHideFloat() {
        return !SiteConfig.isCardFeedSite();
    }

    /**
     * 每次往返到达时暂停动画
     */
    public class RepeatPauseListener extends AnimatorListenerAdapter {

        /**
         * The animator runs in REVERSE mode, so the first repeat fires when the view reaches its
         * far offset of half its width. Pausing here leaves the view resting half shifted aside,
         * which setupDraggable then detects as translationX greater than 5 pixels.
         */
        @Override
        public void onAnimationRepeat(Animator animation) {
            super.onAnimationRepeat(animation);
            animation.pause();
        }

        @Override
        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
        }
    }

    /**
     * Held in one final field so that every removeCallbacks and postDelayed call uses the same
     * Runnable instance. A new method reference each time would not match the pending callback, so
     * it could never be removed.
     */
    public final Runnable floatAnimRunnable = this::startFloatAnimation;

    /**
     * 启动浮动广告水平往返动画（无限循环，每次往返时暂停）
     */
    public final void startFloatAnimation() {
        // The slide does not start if it has already started, if the float is hidden (for example
        // after the close button), or if the feature flag is off. That makes a delayed post that
        // fires at the wrong moment harmless.
        if (floatAnimStarted || floatAdView.getVisibility() != View.VISIBLE
                || !AppFeatureConfig.isFloatAdScrollAnimatorEnabled()) {
            return;
        }
        // The end value uses the laid-out width (right minus left), so it needs layout to have
        // finished; that is why callers post it with a delay. The division is an integer division,
        // so a 151-pixel-wide view slides 75 pixels.
        PropertyValuesHolder pvh = PropertyValuesHolder.ofFloat(
                "translationX", 0, (floatAdView.getRight() - floatAdView.getLeft()) / 2);
        // Each run lasts 400 ms and repeats without end, alternating direction.
        // RepeatPauseListener stops it at the first far end.
        floatAnimator = ObjectAnimator.ofPropertyValuesHolder(floatAdView, pvh).setDuration(400);
        floatAnimator.setRepeatMode(ValueAnimator.REVERSE);
        floatAnimator.setRepeatCount(ValueAnimator.INFINITE);
        floatAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        floatAnimator.start();
        floatAnimator.addListener(new RepeatPauseListener());
        floatAnimStarted = true;
    }

    /**
     * 浮动广告单个 item 点击处理：
     * 动画已启动时点击 → 浮窗回滚到原位，不跳转
     * 否则 → 直接跳转
     */
    public final void onFloatItemClick(PopDataBean item, int position) {
        // If the view has slid aside, the click only brings it back and restarts the five-second
        // timer, so the first tap on an offset float reveals it instead of opening the advert.
        if (floatAnimStarted && floatAnimator != null) {
            slideFloatBack(floatAdView);
            floatAdView.removeCallbacks(floatAnimRunnable);
            floatAdView.postDelayed(floatAnimRunnable, 5000);
        } else {
            // The view is in its resting position, so the advert opens. Running the Runnable
            // directly then starts the slide at once instead of after a delay, unless
            // startFloatAnimation's guards stop it.
            RouteNavigator.openPopData(context, item);
            if (floatAdView != null) {
                floatAdView.removeCallbacks(floatAnimRunnable);
                floatAnimRunnable.run();
            }
        }
    }

    public void refreshAdapters() {
        // The live-program names go into the items before the rebinds below, so that the rebound
        // rows show them.
        applyLiveProgramNames(adapter.getData());
        onBannerRecycler.getAdapter().notifyDataSetChanged();
        belowBannerRecycler.getAdapter().notifyDataSetChanged();

        if (adapter instanceof NewsAdapter) {
            // This uses a partial rebind with the refresh payload, offset by the header count.
            // With one header view and 8 items, positions 1 to 8 get the payload and the header is
            // left alone.
            adapter.notifyItemRangeChanged(adapter.getHeaderLayoutCount(), adapter.getData().size(), NewsAdapter.PAYLOAD_REFRESH);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View itemView, int position) {
        // In this method the parameter named adapter hides the fragment's adapter field, so every
        // use below refers to the clicked adapter. Clicks do nothing until a channel is set.
        ChannelBean channel = getChannel();
        if (channel == null) {
            return;
        }
        ArrayList newsList = (ArrayList) adapter.getData();
        Object item = adapter.getItem(position);
        if (item instanceof NewsItemBean) {
            // Channel type 4 opens the audio detail. Non-virtual type 2 is treated as video, where
            // the feature flags choose between the dark video list, the short-video list, or the
            // normal news route. Every other case uses the normal news route.
            if (channel.getChannelType() == 4) {
                RouteNavigator.openAudioDetailInChannel(newsList, position, false, getChannel());
            } else if (channel.getChannelType() == 2 && !channel.isVirtual()) {
                // 视频频道
                if (AppFeatureConfig.isNeedShowVideoBlackList()) {
                    RouteNavigator.openVideoListDark(newsList, position, pageNum, getChannel());
                } else {
                    if (AppFeatureConfig.isVideoOpenRecommend()) {
                        RouteNavigator.openShortVideoList(newsList, position, channel.getId(), channel.getName(), false, pageSize, pageNum, 0);
                    } else {
                        openNewsItem(itemView, (NewsItemBean) item);
                    }
                }
            } else {
                openNewsItem(itemView, (NewsItemBean) item);
            }
        }

        // For adapters other than BaseRecyclerAdapter, the clicked row is rebound at its adapter
        // position (header count plus data position), with the data position as the payload.
        if (!(adapter instanceof BaseRecyclerAdapter)) {
            adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + position, position);
        }
    }


    /**
     * No images are loaded here despite the method name. Each entry that has an AdvertBean records
     * one advert-show event with its id and URL; entries without one are skipped, and a null or
     * empty list does nothing.
     */
    public void preloadAdvertImages(List<PopDataBean> list) {
        if (list != null && !list.isEmpty()) {
            Iterator<PopDataBean> it = list.iterator();

            while (it.hasNext()) {
                PopDataBean pop = it.next();
                AdvertBean ad = pop.getAdvertBean();
                if (ad != null) {
                    EventTracker.getInstance().recordAdvertShow(ad.getId(), ad.getAdvertUrl());
                }
            }

        }
    }


    public final void playVisibleVideo() {
        // The cast below assumes the list uses a LinearLayoutManager. The first and last visible
        // positions include header rows, so each one is shifted by the header count before the
        // data is indexed.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
        int dataSize = adapter.getData().size();
        // When no row is visible, both positions come back as -1, so the loop runs once and the
        // range check skips it.
        for (int position = firstVisibleItem; position <= lastVisibleItem; position++) {
            int dataPosition = position - adapter.getHeaderLayoutCount();
            // Header positions give a negative data position and are skipped. For example, with
            // one header and visible positions 0 to 3, only positions 1 to 3 (data 0 to 2) are
            // checked.
            if (dataPosition >= 0 && dataPosition < dataSize) {
                View childView = layoutManager.findViewByPosition(position);
                if (childView != null) {
                    RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(childView);
                    if (holder != null) {
                        View itemView = holder.itemView;
                        Object item = adapter.getItem(dataPosition);
                        // Only items of content type 40000 whose view holds a video_view are
                        // candidates. The lookup is repeated on the next line to get a typed
                        // player.
                        if (item instanceof NewsItemBean && ((NewsItemBean) item).getContentType() == 40000) { //内容视频
                            if (itemView.findViewById(R.id.video_view) != null) {
                                AdvertVideoPlayer itemVideoPlayer = itemView.findViewById(R.id.video_view);
                                Rect rect = new Rect();
                                Rect rectGlobal = new Rect();
                                itemVideoPlayer.getLocalVisibleRect(rect);
                                itemVideoPlayer.getGlobalVisibleRect(rectGlobal);
                                int itemHeight = itemVideoPlayer.getHeight();
                                // An item counts as visible when its local visible height equals
                                // the player's full height and its global rect lies below the top
                                // edge of the screen. A partly clipped player, such as 300 of 400
                                // pixels showing, is skipped.
                                if ((rect.bottom - rect.top == itemHeight) && rectGlobal.bottom > 0) {
                                    if (!itemVideoPlayer.isInPlayingState()) {
                                        itemVideoPlayer.startPlayLogic();
                                    }
                                    // Stops at the first qualifying player whether or not it was
                                    // already playing, so at most one video is started per call.
                                    break;
                                }

                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Stamps the current channel id onto every item so that later navigation and tracking see it.
     * It does nothing when the channel is null or the list is null or empty, and it changes the
     * items in place.
     */
    public final void assignChannelId(List<NewsItemBean> list) {
        if (channel != null && list != null && !list.isEmpty()) {
            Iterator<NewsItemBean> it = list.iterator();

            while (it.hasNext()) {
                NewsItemBean item = it.next();
                item.setChannelId(channel.getId());
            }

        }
    }

    public void updateBanner() {
        // The style comes from getBannerStyle, which reads channel.getAlias() when isFirstChannel
        // gives no site style, so the channel must be set before this is called.
        bannerCarousel.setDataAndStyle(context, bannerNewsList, getBannerStyle(), AppThemeInstance.getInstance().getThemeColor(), channel);
        if (AppThemeInstance.getInstance().isBannerShow()) {
            // When the theme shows the banner, every page change restarts the carousel's enlarge
            // animation.
            bannerCarousel.setOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    bannerCarousel.startEnlargeAnimation();
                }
            });
        }
    }

    /**
     * The cast needs target to sit in a RelativeLayout, because dragging works by changing the
     * bottomMargin of those layout params. The touch slop is read once and reused for every
     * gesture.
     */
    public final void setupDraggable(final View target) {
        if (target != null && target.getParent() != null) {
            final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) target.getLayoutParams();
            final int touchSlop = ViewConfiguration.get(target.getContext()).getScaledTouchSlop();
            target.setOnTouchListener(new android.view.View.OnTouchListener() {
                // These fields belong to this one listener and carry state from one event to the
                // next within a gesture. ACTION_DOWN resets them.
                public float downX = 0.0F;
                public float downY = 0.0F;
                public float lastY = 0.0F;
                public boolean dragging = false;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // This is read before any cancel in the switch. A view resting more than 5
                    // pixels aside counts as slid, so the whole gesture is treated as a tap to
                    // bring it back rather than passed on to the view.
                    boolean animating = target.getTranslationX() > 5.0F;

                    switch (event.getActionMasked()) {
                        case MotionEvent.ACTION_DOWN:
                            downX = event.getRawX();
                            downY = event.getRawY();
                            lastY = event.getRawY();
                            dragging = false;
                            // A touch stops any pending slide and cancels a running animator, so
                            // the float does not move under the finger.
                            target.removeCallbacks(floatAnimRunnable);
                            if (floatAnimator != null && floatAnimator.isRunning()) {
                                floatAnimator.cancel();
                            }
                            break;
                        case MotionEvent.ACTION_MOVE:
                            float x = event.getRawX();
                            float y = event.getRawY();
                            float dx = Math.abs(x - downX);
                            float dy = Math.abs(y - downY);
                            // A drag starts only after vertical movement passes the touch slop and
                            // is larger than horizontal movement. After that the parent is told
                            // not to intercept, so the list does not scroll with it.
                            if (!dragging && dy > dx && dy > (float) touchSlop) {
                                dragging = true;
                                lastY = y;
                                v.getParent().requestDisallowInterceptTouchEvent(true);
                            }
                            if (dragging) {
                                // deltaY is positive when the finger moves up, and that raises
                                // bottomMargin. For example, margin 200 with the finger 30 pixels
                                // higher gives 230. In a 1000-pixel parent with a 150-pixel float,
                                // the margin is clamped to 0 to 850.
                                float deltaY = lastY - y;
                                lastY = y;
                                // 直接作用于 bottomMargin，限制在父布局范围内
                                int newMargin = layoutParams.bottomMargin + (int) deltaY;
                                View parent = target.getParent() != null ? (View) target.getParent() : null;
                                if (parent != null) {
                                    int minMargin = 0;
                                    int maxMargin = parent.getHeight() - target.getHeight();
                                    newMargin = Math.max(minMargin, Math.min(newMargin, maxMargin));
                                    layoutParams.bottomMargin = newMargin;
                                    target.setLayoutParams(layoutParams);
                                }
                                return true;
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            float ux = event.getRawX();
                            float uy = event.getRawY();
                            // The total movement is measured as a straight-line distance, so a
                            // 3-by-4-pixel wobble is 5 pixels and still counts as a tap when the
                            // slop is larger than that.
                            float totalDist = (float) Math.sqrt(Math.pow(ux - downX, 2) + Math.pow(uy - downY, 2));
                            // A tap on a float that has slid aside only brings it back and
                            // consumes the event. slideFloatBack schedules the next slide itself,
                            // so the code below does not run.
                            if (!dragging && totalDist < touchSlop && animating) {
                                slideFloatBack(target);
                                return true;
                            }
                            dragging = false;
                            target.removeCallbacks(floatAnimRunnable);
                            // After any other release or cancel, including a finished drag, the
                            // slide is scheduled again five seconds later.
                            target.postDelayed(floatAnimRunnable, 5000L);
                            break;
                    }

                    // The listener consumes events while dragging, and every event except
                    // ACTION_DOWN while the float has slid aside. Returning false on ACTION_DOWN
                    // lets the view's own touch handling see the press.
                    return dragging || animating && event.getActionMasked() != MotionEvent.ACTION_DOWN;
                }
            });
        }
    }

    public void showFloatAdvert(List<PopDataBean> popDataList) {
        if (popDataList != null && !popDataList.isEmpty()) {
            // When custom home float pops are enabled, the list is only posted on EventBus for a
            // subscriber elsewhere. Otherwise the drag flag chooses between the two-image float
            // and the carousel float.
            if (AppFeatureConfig.isCustomHomeFloatPopEnabled()) {
                EventBus.getDefault().post(new FloatSpacialEvent(popDataList));
            } else {
                if (AppFeatureConfig.isFloatViewDrag()) {
                    showHZFloatView(popDataList);
                } else {
                    showFloatAdvertView(popDataList, false);
                }
            }

            // Show events are recorded on all three paths, once for each entry that has an
            // AdvertBean.
            preloadAdvertImages(popDataList);
        }
    }

    public void showFloatAdvertView(List<PopDataBean> popDataList, boolean showCloseButton) {
        // The layout is inflated without a parent, so the RelativeLayout params built below decide
        // where it sits. floatAdView is set to the inner cl_mid_news view, and the slide and drag
        // act on that view, not on the inflated root.
        View floatView = LayoutInflater.from(context).inflate(R.layout.layout_common_news_float_advert, null);
        this.floatAdView = floatView.findViewById(R.id.cl_mid_news);
        CarouselView3 cv = floatView.findViewById(R.id.cv_pop);
        FloatPageAdapter<PopDataBean> floatPageAdapter = new FloatPageAdapter<PopDataBean>(R.layout.item_channel_float, popDataList) {
            @Override
            public void convert(BaseViewHolder holder, PopDataBean item) {
                ImageView ivImg = holder.itemView.findViewById(R.id.iv_img);
                Context context = NewsFragment.this.context;
                ImageLoader.loadImage(1, context, ivImg, item.getFloatUrl(), R.drawable.vc_default_image_1_1, R.drawable.vc_default_image_1_1);
            }
        };

        // Looping and auto-play are only turned on when there is more than one page, so a single
        // advert stays still.
        if (floatPageAdapter.getData().size() > 1) {
            cv.setInfinite(true);
            cv.startAutoPlay();
        } else {
            cv.setInfinite(false);
        }

        // Page clicks go through onFloatItemClick, which brings the float back if it has slid
        // aside and otherwise opens the advert.
        floatPageAdapter.setOnItemClickListener((item, position) -> onFloatItemClick(item, position));

        cv.setPages(floatPageAdapter);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
        // Pinned to the bottom-end corner of rootView, 100 dp above the bottom edge. Drags change
        // this margin later.
        params.bottomMargin = SizeUtils.dp2px(100.0F);
        // Any view already carrying the cl_mid_news id under rootView is passed to
        // rootView.removeView before the new float is added.
        View oldFloatAdView = rootView.findViewById(R.id.cl_mid_news);
        if (oldFloatAdView != null) {
            rootView.removeView(oldFloatAdView);
        }
        rootView.addView(floatView, params);

        floatView.findViewById(R.id.iv_news_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing cancels the animator and removes its listeners, then drops any pending
                // slide and hides the float. Once the float is GONE, startFloatAnimation's
                // visibility check stops any later slide.
                if (floatAnimator != null) {
                    floatAnimator.cancel();
                    floatAnimator.removeAllListeners();
                }

                floatAdView.removeCallbacks(floatAnimRunnable);
                floatAdView.setVisibility(View.GONE);
            }
        });

        setupDraggable(this.floatAdView);
        // The new view starts at rest, so the flag is cleared even if a float shown earlier had
        // already started its slide.
        floatAnimStarted = false;
        if (shouldAutoHideFloat()) {
            floatAdView.postDelayed(floatAnimRunnable, 5000L);
        }
    }

    /**
     * 浮动广告动画中断后回滚到起始位（translationX=0）
     */
    public final void slideFloatBack(View float_view) {
        // Cancelling the endless slide first stops it from moving the view again while it returns.
        // Clearing the flag lets startFloatAnimation run once more afterwards.
        if (float_view == null) return;
        if (floatAnimator != null) {
            floatAnimator.cancel();
        }
        floatAnimStarted = false;

        // Starts from the current offset, whatever the paused or cancelled animator left, and
        // returns to 0 over 250 ms.
        floatAnimator = ObjectAnimator.ofFloat(float_view, "translationX", float_view.getTranslationX(), 0);
        floatAnimator.setDuration(250);
        floatAnimator.setInterpolator(new DecelerateInterpolator());
        floatAnimator.addListener(new AnimatorListenerAdapter() {
            // Android calls onAnimationEnd after a cancel too, so even an interrupted slide-back
            // snaps the view to 0 and schedules the next slide five seconds later.
            @Override
            public void onAnimationEnd(Animator animation) {
                float_view.setTranslationX(0);

                float_view.removeCallbacks(floatAnimRunnable);
                float_view.postDelayed(floatAnimRunnable, 5000L);
            }
        });
        floatAnimator.start();
    }

    public void openNewsItem(View itemView, NewsItemBean newsItemBean) {
        AudioBean audioBean = new AudioBean();
        // Content types 5 and 15 mark the audio bean with from-type 2. Other types pass a default
        // AudioBean to the router.
        if (newsItemBean.getContentType() == 5
                || newsItemBean.getContentType() == 15) {
            audioBean.setFromType(2);
        }

        // The whole current data list goes to the router together with the clicked item, so the
        // detail screen receives every loaded item, not just this one.
        RouteNavigator.openNewsItemInListFromView(itemView, context, adapter.getData(), newsItemBean, audioBean, getChannel());
    }

    /**
     * Passes false with the channel name when the channel stops being shown. trackChannelEnter
     * passes true, so the two calls come in pairs across pause and resume.
     */
    public final void trackChannelExit() {
        ChannelBean channel = getChannel();
        if (channel != null) {
            AppStatisticUtils.getInstance().setOptOut(false, channel.getName());
        }
    }

    public void trackChannelEnter() {
        ChannelBean channel = getChannel();
        if (channel != null) {
            AppStatisticUtils.getInstance().setOptOut(true, channel.getName());
        }

    }

    /**
     * For live radio and TV items (types 22 and 23), the cached program name is copied onto their
     * RadioTelevisionBean. The cache is looked up by the item's id, while
     * handleNewsLiveProgramList fills it by the response's channelId, so the two must match. Items
     * that have no cache entry keep their current name.
     */
    public void applyLiveProgramNames(List<NewsItemBean> data) {
        if (data != null) {
            for (NewsItemBean item : data) {
                int contentType = item.getContentType();
                if (contentType == 22 || contentType == 23) {
                    RadioTelevisionBean rt = item.getRadioTelevisionBean();
                    if (rt != null) {
                        NewsLiveProgramResponse program = liveProgramMap.get(item.getId());
                        if (program != null) {
                            rt.setLiveProgramName(program.getLiveProgramName());
                        }
                    }
                }
            }
        }
    }

    public void getData() {
        // Nothing is requested without a presenter and a channel. A style card passed in the
        // bundle takes priority over the channel's own content.
        if (presenter != null) {
            ChannelBean channel = getChannel();
            if (channel == null) {
                return;
            }
            if (styleCard != null) {
                StyleCardContentsParams params = new StyleCardContentsParams();
                params.setChannelId(styleCard.getChannelId());
                params.setStyleCardId(styleCard.getId());
                params.setStyleCardType(styleCard.getCardType());
                params.setPageNum(pageNum);
                params.setPageSize(pageSize);
                presenter.requestStyleCardContents(params);
            } else {
                if (channel.isVirtual()) {
                    // The params object is built on both virtual-channel paths, but only the
                    // non-Rx call uses it. The Rx call takes the channel and the page values
                    // directly.
                    GetChannelAllContentsParams params = new GetChannelAllContentsParams();
                    params.setChannelCode(channel.getAlias());
                    params.setPageNum(pageNum);
                    params.setPageSize(pageSize);
                    if (SiteConfig.useRxChannelContents()) {
                        presenter.requestChannelAllContentsRx(channel, pageNum, pageSize);
                    } else {
                        presenter.requestChannelAllContents(channel, params);
                    }
                } else {
                    // Ordinary, non-virtual channels go to the plain news request, which takes
                    // only the current page number.
                    presenter.requestNewsData(channel, pageNum);
                }
            }
        }
    }

    @Override
    public RecyclerView.ItemDecoration getDividerItemDecoration() {
        // Recommend channels use the header divider. Plain and compact list sites, and the "zt"
        // channel on topic-card sites, get null and so have no divider. Every other case falls
        // back to the base divider.
        if (ChannelUtil.isRecommendChannel(channel)) {
            return DividerFactory.createHeaderDivider(context);
        } else if (SiteConfig.isPlainListSite() || SiteConfig.isCompactListSite()) {
            return null;
        }
        // 专题频道关闭分割线
        if (SiteConfig.isTopicCardSite() && channel != null && TextUtils.equals(channel.getAlias(), "zt")) {
            return null;
        }
        return super.getDividerItemDecoration();
    }


    @Override
    public BaseQuickAdapter getRecyclerAdapter() {
        // Recommend channels show cards with NewsCardAdapter. This depends on channel already
        // being set when the base class asks for the adapter.
        if (ChannelUtil.isRecommendChannel(channel)) {
            return new NewsCardAdapter(context);
        }
        return super.getRecyclerAdapter();
    }

    @Override
    public String getVideoPlayerTag() {
        // Identifies this channel's video players by channel id. Without a channel, the tag is the
        // empty string.
        return channel != null ? channel.getId() : "";
    }

    /**
     * 卡片列表下点击评论直接打开短视频列表
     */
    @Override
    public void gotoCommentARouter(NewsItemBean newsItemBean) {
        // Applies only to card-feed sites using NewsCardAdapter; every other case goes to the base
        // comment route.
        if (adapter instanceof NewsCardAdapter && SiteConfig.isCardFeedSite()) {
            ChannelBean channel = getChannel();
            if (channel == null) {
                return;
            }
            // The sign type is set to 2 only around the open call and reset to 0 right after it
            // returns. Only what openShortVideoList reads during that call sees the 2.
            newsItemBean.setSignType(2);
            RouteNavigator.openShortVideoList((ArrayList<NewsItemBean>) adapter.getData(),
                    adapter.getItemPosition(newsItemBean), channel.getId(), channel.getName(),
                    false, pageSize, pageNum, 0);
            newsItemBean.setSignType(0);
        } else {
            super.gotoCommentARouter(newsItemBean);
        }
    }

    @Override
    public void handleAddFollowSubscribe(CommonResponse baseResult, FollowMediaParams followSubscribeParams) {
        // Following and unfollowing both end in the same shared base handling; the response and
        // params are not used here.
        handleFollowSubscribe();
    }

    @Override
    public void handleBannerResult(NewsContentResult newsContentResult) {
        // The list is stored before the header exists, so that isContentEmpty and
        // handleChannelListByCode see the latest banner state.
        bannerNewsList = newsContentResult.getList();
        ensureHeaderView();
        if (bannerCarousel != null) {
            if (bannerNewsList != null && !bannerNewsList.isEmpty()){
                assignChannelId(bannerNewsList);
                bannerCarousel.setVisibility(View.VISIBLE);
                updateBanner();
            } else {
                bannerCarousel.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void handleCancelFollowSubscribe(CommonResponse baseResult, FollowMediaParams followSubscribeParams) {
        handleFollowSubscribe();
    }

    @Override
    public void handleChannelInfo(ChannelInfoResponse channelInfoResponse) {
        if (channelInfoResponse == null) {
            return;
        }
        // Only the json path is copied onto the current channel. A null response leaves the
        // channel unchanged.
        channel.setJsonPath(channelInfoResponse.getJsonPath());
    }

    @Override
    public void handleChannelListByCode(ChannelListResult channelListResult) {
        channelList = channelListResult.getList();

        boolean isOpenMarket = AppThemeInstance.getInstance().isInOpenMarket(activity);
        // In open-market mode a non-empty child list is replaced by one local scan entry. An empty
        // list stays empty.
        if (channelList != null && !channelList.isEmpty() && isOpenMarket) {
            ChannelBean entry = new ChannelBean();
            entry.setName(getString(R.string.client_scan));
            entry.setThumb("ic_me_cancel_record");
            entry.setAlias("self_define_scan");
            channelList.clear();
            channelList.add(entry);
        }

        ensureHeaderView();
        int headerStyleId = getHeaderStyleId();
        if (channelList == null || channelList.isEmpty()) {
            // With no child channels, the current header style is removed. The recycler is hidden
            // only when no sticky header is left in it either.
            belowBannerAdapter.removeHeader(headerStyleId);
            if (belowBannerAdapter.getItemCount() == 0) {
                belowBannerRecycler.setVisibility(View.GONE);
            }
        } else {
            belowBannerRecycler.setVisibility(View.VISIBLE);
            ChannelHeaderData data = new ChannelHeaderData(headerStyleId, channelList);
            belowBannerAdapter.updateHeader(true, data);
            // On divided-header sites, value 3 shows dividers at the beginning and in the middle.
            // That is used only when there is no banner and the on-banner recycler is empty, so
            // the first divider separates the child-channel list from the top. Otherwise only
            // middle dividers (value 2) are used.
            if (SiteConfig.isDividedHeaderSite()) {
                LinearLayout parent = headerView.findViewById(R.id.container);
                if (bannerNewsList == null || bannerNewsList.size() == 0) {
                    if (onBannerAdapter.getItemCount() == 0) {
                        parent.setShowDividers(3); // LinearLayout.SHOW_DIVIDER_BEGINNING | LinearLayout.SHOW_DIVIDER_MIDDLE
                    } else {
                        parent.setShowDividers(2); // LinearLayout.SHOW_DIVIDER_MIDDLE
                    }
                } else {
                    parent.setShowDividers(2); // LinearLayout.SHOW_DIVIDER_MIDDLE
                }
            }
        }

        updateEmptyView();
    }

    @Override
    public void handleError(boolean isLoadMore, String message, int errorType, String refreshToken) {
        finishRefreshLayout();
        // The network-error state replaces the screen only when nothing at all is shown. A failed
        // load-more or refresh keeps the content already on screen.
        if (isContentEmpty()) {
            viewBinding.emptyView.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
    }

    @Override
    public void handleMergeEPGNewsListResult(NewsContentResult newsContentResult) {
        applyNewsResult(newsContentResult);
    }

    @Override
    public void handleNewsList(List<NewsItemBean> data) {
        // Items are stamped with the channel id before the base class stores or shows them.
        assignChannelId(data);
        super.handleNewsList(data);
    }

    @Override
    public void handleNewsListResult(NewsContentResult newsContentResult) {
        // Child channels are requested together with each news result. requestChildChannelList
        // itself limits this to the first page.
        requestChildChannelList();
        applyNewsResult(newsContentResult);
    }

    /**
     * 处理 NewsLiveProgramResponse，缓存直播节目名称并刷新列表
     */
    @Override
    public void handleNewsLiveProgramList(NewsLiveProgramResponse response) {
        // An empty response returns before the cache is touched, so names from earlier responses
        // stay, even on a refresh.
        List<NewsLiveProgramResponse> list = response.getList();
        if (list == null || list.isEmpty()) {
            return;
        }
        // On a refresh the cache starts empty. On load-more, new entries are merged in, and a
        // later entry with the same channelId replaces the earlier one.
        if (isRefresh) {
            liveProgramMap.clear();
        }
        for (NewsLiveProgramResponse item : list) {
            liveProgramMap.put(item.getChannelId(), item);
        }
        refreshAdapters();
    }

    @Override
    public void handleStyleCardContents(NewsContentResult newsContentResult) {
        applyNewsResult(newsContentResult);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (bundle != null) {
            // Both values may be missing from the bundle. A missing channel makes getData and
            // onItemClick do nothing.
            channel = bundle.getParcelable("channel");
            styleCard = bundle.getParcelable("styleCardBean");
        }
    }

    @Override
    public void initData(Bundle saveInstanceState) {
        super.initData(saveInstanceState);
        // Called after the base initData, so the fragment's context is available to the presenter.
        presenter = new NewsFragmentPresenter(context, this);
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);

        // Channels with content type 1 cannot be refreshed by pulling down.
        if (channel != null && channel.getContentType() == 1) {
            refreshLayout.setEnableRefresh(false);
        }

        if (adapter instanceof NewsAdapter) {
            ((NewsAdapter) adapter).setChannelBean(channel);
        }

        // isFirstChannel returns false here, so in this class the pending adverts are not shown at
        // this point.
        if (popDataList != null && !popDataList.isEmpty() && isFirstChannel()) {
            showFloatAdvert(popDataList);
            popDataList = null;
        }

        // Added once during widget setup. Each call would add another listener, and with it
        // another first-scroll autoplay.
        bindScrollListener();
    }

    @Override
    public boolean isAudioChannel() {
        // Channel type 4 is the same value onItemClick uses to route items to the audio detail
        // screen.
        return channel != null && channel.getChannelType() == 4;
    }

    /**
     * Decides whether first-channel banner styles apply, and stops cached float adverts and the
     * popup dialog from being shown for this channel. It always returns false here.
     */
    public boolean isFirstChannel() {
        return false;
    }

    @Override
    public boolean isRequestNewsPropertiesList() {
        // Recommend channels also ask for news properties, which decides whether buildHeaderData
        // loads properties for header styles 5 and 8.
        return super.isRequestNewsPropertiesList() || ChannelUtil.isRecommendChannel(channel);
    }

    public final void bindScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // The flag makes the first scroll event call playVisibleVideo once. After that, only
            // the idle callback starts players.
            public boolean visiblePlayStarted = false; // 是否开始了可见播放

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only a scroll that has fully stopped starts a player, so videos do not start
                // while the list is moving.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 滚动停止时，查找完全可见范围内的视频播放
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager == null) {
                        return;
                    }
                    // Uses the same header-offset walk as playVisibleVideo, but the visibility
                    // check here is isPlayerFullyVisible, which also requires the top edge not to
                    // be clipped.
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    int dataSize = adapter.getData().size();

                    for (int position = firstVisibleItem; position <= lastVisibleItem; position++) {
                        int dataPosition = position - adapter.getHeaderLayoutCount();
                        if (dataPosition >= 0 && dataPosition < dataSize) {
                            View childView = layoutManager.findViewByPosition(position);
                            if (childView != null) {
                                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(childView);
                                if (holder != null) {
                                    View itemView = holder.itemView;
                                    Object item = adapter.getItem(dataPosition);
                                    if (item instanceof NewsItemBean && ((NewsItemBean) item).getContentType() == 40000) {
                                        if (itemView.findViewById(R.id.video_view) != null) {
                                            AdvertVideoPlayer videoPlayer = itemView.findViewById(R.id.video_view);
                                            // 检查视频是否完全可见
                                            if (isPlayerFullyVisible(videoPlayer)) {
                                                if (!videoPlayer.isInPlayingState()) {
                                                    videoPlayer.startPlayLogic();
                                                }
                                                // 只播放第一个完全可见的视频
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!visiblePlayStarted) {
                    // On the first scroll event, the visible-video check runs once at once,
                    // without waiting for the scroll to stop.
                    playVisibleVideo();
                    visiblePlayStarted = true;
                }
            }
        });
    }


    /**
     * 根据置顶新闻样式构建头部数据
     */
    public void buildHeaderData() {
        // Does nothing before the header exists. The caller must have filled stickyNewsList,
        // because the next line reads it without a null check.
        if (headerView == null) {
            return;
        }
        if (stickyNewsList.isEmpty()) {
            // With no sticky items, the removals below clear the listed sticky header styles from
            // both adapters. A recycler is hidden only when its adapter has no items left.
            onBannerAdapter.removeHeader(20006);
            onBannerAdapter.removeHeader(20007);
            belowBannerAdapter.removeHeader(20001);
            belowBannerAdapter.removeHeader(20002);
            onBannerAdapter.removeHeader(20009);
            onBannerAdapter.removeHeader(20010);
            belowBannerAdapter.removeHeader(20013);
            onBannerAdapter.removeHeader(20022);
            if (onBannerAdapter.getItemCount() == 0) {
                onBannerRecycler.setVisibility(View.GONE);
            }
            if (belowBannerAdapter.getItemCount() == 0) {
                belowBannerRecycler.setVisibility(View.GONE);
            }
        } else {
            assignChannelId(stickyNewsList);
            // Top-news styles 2, 4 and 7 go into the recycler below the banner, as 20001, 20002
            // and 20013 respectively. For example, style 4 gives 20002.
            if (AppFeatureConfig.getTopNewsStyle() == 2 || AppFeatureConfig.getTopNewsStyle() == 4 || AppFeatureConfig.getTopNewsStyle() == 7) {
                belowBannerRecycler.setVisibility(View.VISIBLE);
                int headStyleId = AppFeatureConfig.getTopNewsStyle() == 2 ? 20001 : 20002;
                if (AppFeatureConfig.getTopNewsStyle() == 7){
                    headStyleId = 20013;
                }
                ChannelHeaderData data = new ChannelHeaderData(headStyleId, stickyNewsList);
                belowBannerAdapter.updateHeader(true, data);
            } else {
                // All other styles go into the recycler on the banner, with 20006 as the default.
                // For example, style 3 gives 20007, style 10 gives 20027 and style 6 gives 20010.
                onBannerRecycler.setVisibility(View.VISIBLE);
                int headStyleId = 20006;

                if (AppFeatureConfig.getTopNewsStyle() == 3) {
                    headStyleId = 20007;
                } else if (AppFeatureConfig.getTopNewsStyle() == 10) {
                    headStyleId = 20027;
                } else if (AppFeatureConfig.getTopNewsStyle() == 5 || AppFeatureConfig.getTopNewsStyle() == 8) {
                    // Style 5 gives 20009 and style 8 gives 20022. Both also ask for news
                    // properties when they are needed, and the callback checks that the adapter
                    // exists before applying the result.
                    headStyleId = AppFeatureConfig.getTopNewsStyle() == 5 ? 20009 : 20022;
                    if (isRequestNewsPropertiesList()) {
                        HistoryRecorder.loadNewsProperties(stickyNewsList, new Function1<NewsPropertiesResult, Unit>() {
                            @Override
                            public Unit invoke(NewsPropertiesResult searchNewsPropertiesResult) {
                                if (onBannerAdapter != null) {
                                    onBannerAdapter.setNewsProperties(searchNewsPropertiesResult);
                                }
                                return null;
                            }
                        });
                    }
                } else if (AppFeatureConfig.getTopNewsStyle() == 6) {
                    headStyleId = 20010;
                } else if (AppFeatureConfig.getTopNewsStyle() == 9) {
                    // Style 9 wraps the list in a top-9 data object under id 20025 and returns
                    // early, so it skips the shared setHeaderData call below.
                    ChannelHeaderTop9Data channelHeaderTop9Data = new ChannelHeaderTop9Data();
                    channelHeaderTop9Data.setNewsList(stickyNewsList);
                    ChannelHeaderData data = new ChannelHeaderData(20025, channelHeaderTop9Data);
                    onBannerAdapter.setHeaderData(data);
                    return;
                } else if (AppFeatureConfig.getTopNewsStyle() == 11){
                    headStyleId = 20028;
                } else if (AppFeatureConfig.getTopNewsStyle() == 12){
                    headStyleId = 20029;
                }

                ChannelHeaderData data = new ChannelHeaderData(headStyleId, stickyNewsList);
                onBannerAdapter.setHeaderData(data);
            }
        }
    }

    /**
     * Only the local visible rect decides the result: its top must be 0 and its bottom must equal
     * the height. A 400-pixel player gives true for 0 to 400 and false for 50 to 400. The
     * AdvertVideoPlayer passed in from the scroll listener must therefore be an XYVideoPlayer.
     */
    public final boolean isPlayerFullyVisible(XYVideoPlayer videoPlayer) {
        Rect rect = new Rect();
        videoPlayer.getLocalVisibleRect(rect);
        Rect rectGlobal = new Rect();
        videoPlayer.getGlobalVisibleRect(rectGlobal);
        int itemHeight = videoPlayer.getHeight();
        // 检查视频是否完全可见
        return (rect.top == 0 && rect.bottom == itemHeight);
    }


    public int getBannerStyle() {
        // Site styles 106, 107, 110 and 111 are checked in that order and apply only to the first
        // channel. The first one that matches wins.
        if (isFirstChannel()) {
            if (SiteConfig.isTopicCardSite()) {
                return 106;
            }
            if (SiteConfig.usesBannerStyle107()) {
                return 107;
            }
            if (SiteConfig.usesBannerStyle110()) {
                return 110;
            }
            if (SiteConfig.usesBannerStyle111()) {
                return 111;
            }
        }

        // This requires a non-null channel when no first-channel site style applied
        // earlier. Aliases starting with "bg_banner" override the theme's carousel type.
        if (channel.getAlias() != null && channel.getAlias().startsWith("bg_banner")) {
            return 112;
        }

        return AppThemeInstance.getInstance().getCarouselType();
    }

    public int getBannerLayoutId() {
        // QHD builds use their own banner layout. Both layouts must have the banner, rv_on_banner,
        // rv_below_banner, container and v_white_shadow ids that ensureHeaderView looks up.
        int layoutId = R.layout.news_item_banner;
        if (SiteConfig.useQhdBannerLayout()) {
            layoutId = R.layout.news_item_banner_qhd;
        }
        return layoutId;
    }

    @Override
    public void onLazyLoadResume() {
        super.onLazyLoadResume();

        // On each lazy resume the fragment shows loading, counts the channel as entered, then
        // tries the cached float adverts and the popup dialog, in that order.
        showLoading();
        trackChannelEnter();
        showCachedFloatAds();
        showPopupDialog();
    }

    @Override
    public void onPauseLoaded() {
        super.onPauseLoaded();
        trackChannelExit();
        // Pausing stops the carousel and sends the pause payload to every header row.
        // onResumeLoaded does the reverse, with the resume payload.
        if (bannerCarousel != null) {
            bannerCarousel.pauseAutoPlay();
        }

        if (onBannerAdapter != null) {
            onBannerAdapter.notifyItemRangeChanged(0, onBannerAdapter.getItemCount(), NewsAdapter.PAYLOAD_PAUSE);
        }

        if (belowBannerAdapter != null) {
            belowBannerAdapter.notifyItemRangeChanged(0, belowBannerAdapter.getItemCount(), NewsAdapter.PAYLOAD_PAUSE);
        }
    }

    @Override
    public void onResumeLoaded() {
        super.onResumeLoaded();
        trackChannelEnter();
        if (bannerCarousel != null) {
            bannerCarousel.resumeAutoPlay();
        }

        if (onBannerAdapter != null) {
            onBannerAdapter.notifyItemRangeChanged(0, onBannerAdapter.getItemCount(), NewsAdapter.PAYLOAD_RESUME);
        }

        if (belowBannerAdapter != null) {
            belowBannerAdapter.notifyItemRangeChanged(0, belowBannerAdapter.getItemCount(), NewsAdapter.PAYLOAD_RESUME);
        }
    }

    public ChannelBean getChannel() {
        return channel;
    }

    public int getHeaderStyleId() {
        // The default is 20008 when none-mode equals 1 and 20003 otherwise. Four channel aliases
        // override it whatever the mode; for example, "rencai" always gives 20015.
        int headStyleId = AppFeatureConfig.getNoneMode() == 1 ? 20008 : 20003;

        if (channel != null && channel.getAlias() != null) {
            String channelAlias = channel.getAlias();
            if (TextUtils.equals(channelAlias, "touzi")) {
                headStyleId = 20014;
            } else if (TextUtils.equals(channelAlias, "rencai")) {
                headStyleId = 20015;
            } else if (TextUtils.equals(channelAlias, "shequ")) {
                headStyleId = 20016;
            } else if (TextUtils.equals(channelAlias, "zmhddh")) {
                headStyleId = 20021;
            }
        }

        return headStyleId;
    }

    public void requestChildChannelList() {
        // No child channels are requested in open-market mode, because handleChannelListByCode
        // would replace them with the scan entry anyway.
        if (AppThemeInstance.getInstance().isInOpenMarket(activity)) {
            return;
        }

        // Needs a non-null channel. It is reached through handleNewsListResult only after getData
        // has checked the channel. Child channels load on the first page only, for non-virtual
        // channels marked to show subchannels, and the request may use the cache.
        if (pageNum == 1 && channel.getIsShowSub() == 1 && !channel.isVirtual()) {
            ChannelListParams channelListParams = new ChannelListParams();
            channelListParams.setCode(channel.getAlias());
            channelListParams.setJsonPath(channel.getChannelInfoJsonPath());
            channelListParams.setUseCache(true);
            channelListParams.setLongCode(channel.getLongCode());
            channelListParams.setSourceType(channel.getSourceType());
            channelListParams.setOtherChannel(channel.getOtherChannel());
            channelListParams.setOtherSite(channel.getOtherSite());
            presenter.requestChannelListByCode(channelListParams);
        }
    }

    @Override
    public void requestNewsList() {
        super.requestNewsList();
        // The base request runs first, then this fragment's own data request for the current page.
        getData();
    }

    public void updateEmptyView() {
        // Chooses between the no-content view and hiding the empty layout, based on whether all
        // four content sources are empty.
        if (isContentEmpty()) {
            showNoContent();
        } else {
            hideEmptyLayout();
        }
    }

    @Override
    public void setBgColor() {
        super.setBgColor();
        // 专题频道使用卡片背景色
        if (SiteConfig.isTopicCardSite() && channel != null && TextUtils.equals(channel.getAlias(), "zt")) {
            rootView.setBackgroundResource(com.dravator.basic.core.R.color.color_card_bg);
        }
    }

    public void showHZFloatView(List<PopDataBean> popDataList) {
        if (popDataList != null && !popDataList.isEmpty()) {
            // Shows at most two adverts, in iv_news and iv_news2; entries after the second are
            // ignored. Each image's tag holds the PopDataBean it shows.
            PopDataBean mFirstItem = popDataList.get(0);
            PopDataBean mSecondItem = null;
            if (popDataList.size() > 1) {
                mSecondItem = popDataList.get(1);
            }

            View floatView = LayoutInflater.from(context).inflate(R.layout.layout_news_float_advert_hz, null);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            params.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
            // This float sits 80 dp above the bottom, unlike the carousel float's 100 dp.
            params.bottomMargin = SizeUtils.dp2px(80.0F);
            View oldFloatAdView = rootView.findViewById(R.id.cl_mid_news);
            if (oldFloatAdView != null) {
                rootView.removeView(oldFloatAdView);
            }
            // The view is added before floatAdView is looked up, so floatAdView always points at
            // the newly inflated float.
            rootView.addView(floatView, params);
            this.floatAdView = floatView.findViewById(R.id.cl_mid_news);
            ImageView image = floatView.findViewById(R.id.iv_news);
            image.setTag(mFirstItem);
            ImageLoader.loadRoundedImage(1, image.getContext(), image, mFirstItem.getFloatUrl(), 3.0F, null, 0, R.drawable.vc_default_image_1_1);
            if (mSecondItem != null) {
                ImageView image2 = floatView.findViewById(R.id.iv_news2);
                image2.setTag(mSecondItem);
                ImageLoader.loadRoundedImage(1, image2.getContext(), image2, mSecondItem.getFloatUrl(), 3.0F, null, 0, R.drawable.vc_default_image_1_1);
            }

            floatView.findViewById(R.id.iv_news_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (floatAnimator != null) {
                        floatAnimator.cancel();
                        floatAnimator.removeAllListeners();
                    }

                    floatAdView.removeCallbacks(floatAnimRunnable);
                    floatAdView.setVisibility(View.GONE);
                }
            });
            setupDraggable(this.floatAdView);
            floatAnimStarted = false;
            // Unlike showFloatAdvertView, this variant always schedules the slide five seconds
            // after it appears.
            floatAdView.postDelayed(floatAnimRunnable, 5000L);
        }
    }

    @Override
    public void showLoading() {
        // 特殊布局变体：直接显示内容区并设置空页面状态
        if (AppFeatureConfig.isSpecialLayoutVariant()) {
            viewBinding.nestedScrollView.setVisibility(View.VISIBLE);
            viewBinding.emptyView.setErrorType(25);
            return;
        }
        super.showLoading();
    }

    public void showCachedFloatAds() {
        ChannelBean channel = getChannel();
        if (channel == null || isFirstChannel()) {
            return;
        }

        // Float adverts cached for this channel id are shown on every lazy resume. rootView must
        // already exist, because the float views are added to it.
        List<PopDataBean> adList = AdStatsManager.getInstance().getPopList(channel.getId());
        if (adList != null && !adList.isEmpty()) {
            if (rootView != null) {
                showFloatAdvert(adList);
            }
        }
    }

    public void applyNewsResult(NewsContentResult newsContentResult) {
        // Sticky items must be taken out before handleNewsList, because extractStickyNews removes
        // them from the result list. Otherwise they would appear in both the header and the body.
        noMoreData(newsContentResult.noMoreData());
        extractStickyNews(newsContentResult);
        handleNewsList(newsContentResult.getList());
        updateEmptyView();
    }

    @Override
    public void updateStyleCardData(String styleCardId) {
        List<NewsItemBean> data = adapter.getData();
        // Only the first item whose id equals the style card id is rebound, at its position plus
        // the header count. Card type 12 gets a partial rebind with the style-card payload, and
        // other types get a full rebind.
        for (int i = 0, size = data.size(); i < size; i++) {
            NewsItemBean item = data.get(i);
            if (TextUtils.equals(item.getId(), styleCardId)) {
                int position = i + adapter.getHeaderLayoutCount();
                StyleCardBean styleCardBean = item.getStyleCardBean();
                if (styleCardBean != null && styleCardBean.getCardType() == 12) {
                    adapter.notifyItemChanged(position, NewsAdapter.PAYLOAD_STYLE_CARD);
                } else {
                    adapter.notifyItemChanged(position);
                }
                return;
            }
        }
    }

    public void showPopupDialog() {
        ChannelBean channel = getChannel();
        if (channel == null || isFirstChannel()) {
            return;
        }
        PopDataBean floatData = AdStatsManager.getInstance().getFloatPop(channel.getId());
        if (floatData == null) {
            return;
        }

        if (rootView != null) {
            // A dialog is shown only while floatAdvertDialog is null, so the popup appears at most
            // once for each fragment instance.
            if (floatAdvertDialog == null) {
                floatAdvertDialog = PopAdvertDialog.newInstance(floatData);
                floatAdvertDialog.show(getChildFragmentManager(), PopAdvertDialog.class.getSimpleName());
            }
        }
    }

    public void extractStickyNews(NewsContentResult newsContentResult) {
        // When the presenter reports no sticky news, the earlier sticky list and the header are
        // left as they were.
        if (presenter instanceof NewsFragmentPresenter && ((NewsFragmentPresenter) presenter).isNoStickyNews(newsContentResult)) {
            return;
        }
        if (stickyNewsList == null) {
            stickyNewsList = new ArrayList<>();
        } else {
            stickyNewsList.clear();
        }
        int stickyNewsCount = AppFeatureConfig.getTopNewsNum();
        Iterator<NewsItemBean> iterator = newsContentResult.getList().iterator();
        // Takes at most getTopNewsNum items. For example, with a limit of 2 and items [A top, B, C
        // top, D top], A and C are taken and the loop stops, leaving [B, D] in the result list. A
        // limit of 0 takes nothing.
        while (iterator.hasNext() && stickyNewsList.size() < stickyNewsCount) {
            NewsItemBean next = iterator.next();
            if (next.getIsTop() >= 1) {
                stickyNewsList.add(next);
                iterator.remove();
                continue;
            }
            // Non-recommended items whose tally contains either of the two markers also count as
            // sticky and are removed from the body. Recommended items are never taken this way.
            if (!next.isRecommend() && !TextUtils.isEmpty(next.getTally())) {
                if (next.getTally().contains("书记稿")) {
                    stickyNewsList.add(next);
                    iterator.remove();
                } else if (next.getTally().contains("市长稿")) {
                    stickyNewsList.add(next);
                    iterator.remove();
                }
            }
        }

        // The header is made sure to exist before the sticky data is applied, because
        // buildHeaderData does nothing without it.
        ensureHeaderView();
        buildHeaderData();
    }

    public void ensureHeaderView() {
        // The null check makes this run once. It also needs a context, so a call made before the
        // fragment is attached does nothing.
        if (headerView == null && context != null) {
            headerView = View.inflate(context, getBannerLayoutId(), null);
            headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            bannerCarousel = headerView.findViewById(R.id.banner);
            onBannerRecycler = headerView.findViewById(R.id.rv_on_banner);
            belowBannerRecycler = headerView.findViewById(R.id.rv_below_banner);

            onBannerAdapter = new ChannelHeaderAdapter(context);
            onBannerAdapter.setChannel(getChannel());
            onBannerRecycler.setAdapter(onBannerAdapter);

            belowBannerAdapter = new ChannelHeaderAdapter(context);
            belowBannerAdapter.setChannel(getChannel());
            belowBannerRecycler.setAdapter(belowBannerAdapter);

            // The header is added to the main adapter only once, here. All the banner and sticky
            // rows live inside this one header view.
            adapter.addHeaderView(headerView);

            ItemDividers onTopDivider = new ItemDividers.Builder(context).setDividerRes(R.drawable.divider_header_list_card).build();
            onBannerRecycler.addItemDecoration(onTopDivider);

            // Card-feed sites leave the lower header recycler without dividers, while the upper
            // recycler always has them.
            if (!SiteConfig.isCardFeedSite()) {
                ItemDividers belowTopDivider = new ItemDividers.Builder(context).setDividerRes(R.drawable.divider_header_list_card).build();
                belowBannerRecycler.addItemDecoration(belowTopDivider);
            }

            if (AppThemeInstance.getInstance().getAppTheme().getListStyle() == 2) {
                LinearLayout linearLayout = headerView.findViewById(R.id.container);
                linearLayout.setDividerDrawable(ContextCompat.getDrawable(context, R.drawable.divider_header_list_card));
                // List style 2 draws a divider between the header's sections, but not before the
                // first one or after the last one.
                linearLayout.setShowDividers(2); // LinearLayout.SHOW_DIVIDER_MIDDLE
            }
            View whiteShadowMask = headerView.findViewById(R.id.v_white_shadow);

            if (SiteConfig.isDividedHeaderSite() || SiteConfig.isShadowHeaderSite() || SiteConfig.isMaskedHeaderSite()) {
                whiteShadowMask.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns true only when the body, the banner list, the child-channel list and both header
     * adapters are all empty, with null counting as empty.
     */
    public boolean isContentEmpty() {
        if (adapter.getData().isEmpty()) {
            if (bannerNewsList == null || bannerNewsList.isEmpty()) {
                if (channelList == null || channelList.isEmpty()) {
                    if ((onBannerAdapter == null || onBannerAdapter.getItemCount() == 0)
                            && (belowBannerAdapter == null || belowBannerAdapter.getItemCount() == 0)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void setPresenter(NewsFragmentWrapper.Presenter presenter) {
        // Replaces the presenter created in initData. getData and extractStickyNews use whichever
        // presenter was set last.
        this.presenter = presenter;
    }

    @Override
    public void onItemClick(NewsItemBean newsItemBean, int position) {
        // Clicks on banner carousel items go straight to the news route, without the channel-type
        // routing that onItemClick uses for list rows.
        RouteNavigator.openNewsItem(context, newsItemBean);
    }
}
