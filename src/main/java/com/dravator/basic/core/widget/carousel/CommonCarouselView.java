/*
 * Builds and drives a news header carousel that can play an inline video on the current page. A
 * numeric style code chosen in setDataAndStyle picks its layout, page adapter and indicator.
 * setDataAndStyle either refreshes the existing adapter when the style is unchanged, or removes
 * the previous style's layout, inflates a new one into containerLayout and registers a fresh
 * PageChangeListener. That listener feeds selectPage, which releases any video and updates
 * style-specific indicators, and handleScroll, which calls playVideoInPage once scrolling settles.
 * playVideoInPage attaches a new CoverVideoPlayer and starts it through autoPlayRunnable, and
 * playStateListener stretches or restores the auto-play interval as the player changes state.
 */
package com.dravator.basic.core.widget.carousel;

import app.carousel.CarouselCorner13Adapter;
import app.carousel.CarouselCornerAdapter;
import app.carousel.CarouselNormalAdapter;
import app.carousel.CarouselSevenAdapter;
import app.carousel.CarouselTopImgAdapter;
import app.carousel.CarouselTopImgBottomTitleAdapter;
import app.carousel.ChannelAliasBannerAdapter;
import app.carousel.PoliticsCarouselAdapter;
import app.carousel.ScalePageTransformer;
import carousel.Style100CarouselAdapter;
import carousel.Style101CarouselAdapter;
import carousel.Style102CarouselAdapter;
import carousel.Style103CarouselAdapter;
import carousel.Style105CarouselAdapter;
import carousel.Style106CarouselAdapter;
import carousel.Style108CarouselAdapter;
import carousel.Style110CarouselAdapter;
import carousel.Style111CarouselAdapter;
import carousel.Style12CarouselAdapter;
import carousel.Style5PageTransformer;
import app.carousel.TopImageCarouselAdapter;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.dravator.basic.common.service.TtsService;
import com.dravator.basic.common.utils.DensityUtils;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.common.utils.ResourceUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.media.CoverVideoPlayer;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.news.CarouselData;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.carousel.CarouselView3;
import com.dravator.carousel.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener;

import adapter.BaseItemAdapter;

import app.player.VideoPlayerManager;

import app.channel.AccessibilityUtils;
import app.channel.RouteNavigator;
import app.channel.StatusBarUtils;

/**
 * <pre>
 *     desc   : 新闻头部轮播图
 * </pre>
 */
public class CommonCarouselView<T extends CarouselData> extends FrameLayout implements OnItemClickListener<T> {

    /**
     * Style code of the carousel currently built; -1 means setDataAndStyle has not built one yet,
     * and styles below 1 or not listed in the switch are stored as 1, so hasProgressBar and the
     * style checks in selectPage read this, not the requested code.
     */
    public int currentStyle = -1;

    /**
     * Parent into which each style's layout is inflated; the previous style's layout root is
     * removed from here before a new one is added.
     */
    public FrameLayout containerLayout;
    /**
     * Replaced on every style change; many methods return early while it is still null.
     */
    public CarouselView3 carouselView;
    /**
     * A new player is created by each playVideoInPage that finds a video; releaseVideo detaches it
     * from its parent but keeps the reference, so a non-null value does not mean it is on screen.
     */
    public CoverVideoPlayer videoPlayer;
    public FrameLayout floatLayout;
    /**
     * Supplies getRealPosition, which maps the ViewPager2 adapter position to an index into
     * dataList; positions reaching selectPage and the external callback go through it.
     */
    public BaseItemAdapter<T> pageAdapter;

    /**
     * Only set by the progress-bar styles (9, 107, 110, 111) and not cleared when switching to
     * another style, so every use is also gated by hasProgressBar().
     */
    public ProgressRecyclerView progressRecyclerView;
    /**
     * Only set by style 11 and kept across later style changes; onPageSelected also checks
     * currentStyle before using it.
     */
    public ImageViewIndicator imageIndicator;
    /**
     * When set, it takes every page click instead of the default news routing in onItemClick.
     */
    public OnItemClickListener itemClickListener;
    /**
     * External listener that receives data indexes from selectPage and onPageScrolled, and raw
     * scroll states from onPageScrollStateChanged.
     */
    public ViewPager2.OnPageChangeCallback pageChangeCallback;
    /**
     * The caller's own list, assigned without copying, and indexed by data position in selectPage
     * and playVideoInPage.
     */
    public List<T> dataList;
    /**
     * Title and number indicator used only by style 1, the default layout.
     */
    public BottomTitleNumIndicator titleNumIndicator;
    //新闻头部轮播图第6种样式
    public RelativeLayout titleStyleSixLayout;
    /**
     * Style 6 overlay views; selectPage hides the background and title for items whose
     * isNotShowCarouseTitle() is true.
     */
    public View titleStyleSixBg;
    public TextView titleStyleSixText, indexStyleSixText;
    /**
     * Looked up lazily by getTtsService(); stays null until first needed.
     */
    public TtsService ttsService;

    /**
     * Base height for adjustBannerHeight; 0 means it has not been captured yet, and
     * setOriginalBannerHeight can preset it.
     */
    public int originalBannerHeight = 0;

    /**
     * Each constructor reaches the three-argument one, so initView runs exactly once per instance.
     */
    public CommonCarouselView(Context context) {
        this(context, null);
    }

    public CommonCarouselView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonCarouselView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only the base frame is built here; no carousel exists until setDataAndStyle is called.
        initView(context);
    }

    //给颜色设置透明度
    public static int alphaColor(float alpha, int baseColor) {
        // Clamps the alpha byte to 0..255 and moves it into the top eight bits; for example alpha
        // 0.4 gives (int) 102.0 = 102 = 0x66, so alphaColor(0.4f, 0xFF336699) returns 0x66336699.
        int a = Math.min(255, Math.max(0, (int) (alpha * 255))) << 24;
        // The base color's own alpha is masked off, so the sum below never carries and acts like a
        // bitwise OR.
        int rgb = 0x00ffffff & baseColor;
        return a + rgb;
    }

    /**
     * Click target for style 111's "more" button; opens the channel registered under the alias
     * given here.
     */
    public static void openZdNews(Context context, View view) {
        RouteNavigator.openChannelByAlias(context, "zdnews");
    }

    /**
     * Click target for style 104's more icon; opens the channel with the alias given as the last
     * argument.
     */
    public static void openGyJzzz(Context context, View view) {
        RouteNavigator.openChannelWithAlias(context, "", "", "gy_jzzz");
    }

    /**
     * Inflates the base layout into this FrameLayout itself, then caches the views shared by
     * several styles.
     */
    private void initView(Context context) {
        inflate(context, R.layout.layout_news_header_carousel, this);
        containerLayout = findViewById(R.id.carouselContainer);

        titleNumIndicator = findViewById(R.id.bottom_title_num_indicator);
        // With list style 2 the base container and the title indicator drop their background so
        // the page behind shows through.
        if (AppThemeInstance.getInstance().getAppTheme().getListStyle() == 2) {
            findViewById(R.id.carousel_container).setBackgroundColor(Color.TRANSPARENT);
            titleNumIndicator.setIndicatorBackground(Color.TRANSPARENT);
        }
        //第六个
        titleStyleSixLayout = findViewById(R.id.rlTitleStyleSix);
        titleStyleSixBg = findViewById(R.id.vTitleStyleSixBg);
        titleStyleSixText = findViewById(R.id.tvTitleStyleSix);
        indexStyleSixText = findViewById(R.id.tvIndexStyleSix);

        // Overlay that stays hidden until setGradientBackground makes it visible.
        floatLayout = findViewById(R.id.carousel_float);
    }

    /**
     * Stopping and restarting auto play around the jump restarts the interval timer, so the newly
     * shown page gets a full display period; the position goes to ViewPager2 as given, without
     * getRealPosition mapping.
     */
    public final void scrollToPage(int position) {
        carouselView.stopAutoPlay();
        final ViewPager2 viewPager2 = carouselView.findViewById(R.id.viewPager2_carousel);
        // false jumps without the smooth scroll animation.
        viewPager2.setCurrentItem(position, false);
        carouselView.startAutoPlay();
    }

    /**
     * Page and video clicks both end here; without an external listener only NewsItemBean items
     * are opened and clicks on other CarouselData types do nothing.
     */
    @Override
    public void onItemClick(T data, int position) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(data, position);
        } else {
            if (data instanceof NewsItemBean) {
                RouteNavigator.openNewsItem(getContext(), (NewsItemBean) data);
            }
        }
    }

    /**
     * Only a first argument of 0 triggers playback; PageChangeListener passes the ViewPager2
     * scroll state here, and 0 is SCROLL_STATE_IDLE, so a video starts only once a swipe has
     * settled; setDataAndStyle also calls it with (0, 0) after layout.
     */
    public final void handleScroll(int currentPosition, int lastPosition) {
        if (currentPosition == 0) {
            if (carouselView == null) {
                return;
            }
            final ViewPager2 viewPager2 = carouselView.findViewById(R.id.viewPager2_carousel);
            playVideoInPage(viewPager2, lastPosition);
        }
    }

    /**
     * Takes a data index, not an adapter position; onPageSelected maps it with getRealPosition
     * first.
     */
    public final void selectPage(int position) {
        if (carouselView == null) {
            return;
        }
        // If a video was playing, the interval stretched by playStateListener is reset to 5000 ms
        // before the video is dropped.
        if (videoPlayer != null && videoPlayer.isInPlayingState()) {
            resumeAutoPlay();
        }
        // 自动播放延时处理重置
        releaseVideo();
        if (currentStyle == 1) {
            titleNumIndicator.setCurrentPosition(position);
        } else if (currentStyle == 6) {
            //第六个 需要显示指定title
            titleStyleSixBg.setVisibility(dataList.get(position).isNotShowCarouseTitle() ? View.GONE : View.VISIBLE);
            titleStyleSixText.setVisibility(dataList.get(position).isNotShowCarouseTitle() ? View.GONE : View.VISIBLE);
            titleStyleSixText.setText(dataList.get(position).getCarouselTitle());
            // The string resource gets one-based numbers; for example data index 2 of a 5-item
            // list passes 3 and 5.
            indexStyleSixText.setText(getContext().getString(R.string.carousel_six_index, (position + 1), dataList.size()));
        }

        if (pageChangeCallback != null) {
            pageChangeCallback.onPageSelected(position);
        }
    }

    /**
     * Removes the delayed start first so a pending autoPlayRunnable cannot click a detached
     * player, and clears the state listener before release so the listener no longer receives this
     * player's state changes.
     */
    public void releaseVideo() {
        if (videoPlayer != null) {
            videoPlayer.removeCallbacks(autoPlayRunnable);
            videoPlayer.setGSYStateUiListener(null);
            if (videoPlayer.isInPlayingState()) {
                videoPlayer.release();
            }
            // Detaching lets playVideoInPage see getParent() == null and treat the player as gone.
            if (videoPlayer.getParent() instanceof ViewGroup) {
                ((ViewGroup) videoPlayer.getParent()).removeView(videoPlayer);
            }
        }
    }

    /**
     * 在轮播图原始高度上增加指定高度
     *
     * @param diffSize 增加的高度
     */
    public void adjustBannerHeight(int diffSize) {
        // Heights are not cumulative: the first call captures the laid-out height as the base and
        // later calls add to that base; for example base 400 with diffSize 50 gives 450, and a
        // later diffSize 20 gives 420, not 470.
        if (carouselView != null) {
            // If the carousel has not been laid out, getHeight() returns 0 and the base stays
            // unset, so the next call tries to capture it again.
            if (originalBannerHeight == 0) {
                originalBannerHeight = carouselView.getHeight();
            }
            int realHeight = originalBannerHeight + diffSize;
            ViewGroup.LayoutParams layoutParams = carouselView.getLayoutParams();
            layoutParams.height = realHeight;

            carouselView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Makes the overlay visible and fills it with a vertical fade from colorTop at the top to
     * fully transparent at the bottom; each call replaces the previous drawable.
     */
    public void setGradientBackground(int colorTop) {
        if (floatLayout.getVisibility() == GONE) {
            floatLayout.setVisibility(VISIBLE);
        }
        floatLayout.setBackground(new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{colorTop, Color.TRANSPARENT}));
    }

    /**
     * Needs the carouselView built by setDataAndStyle; only the current page's ivImg is animated,
     * and nothing happens if that page is not laid out.
     */
    public void startEnlargeAnimation() {
        final ViewPager2 viewPager2 = carouselView.findViewById(R.id.viewPager2_carousel);
        if (viewPager2 != null) {
            // Child 0 of ViewPager2 is its internal RecyclerView, which findItemView searches by
            // adapter position.
            final ImageView imgView = (ImageView) findItemView((RecyclerView) viewPager2.getChildAt(0), viewPager2.getCurrentItem(), R.id.ivImg);
            if (imgView != null) {
                // A hardware layer is used while the scale animation runs.
                imgView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                Animation scaleAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.enlarge);
                // setFillAfter keeps the image at the animation's final scale once it ends instead
                // of snapping back.
                scaleAnimation.setFillAfter(true);
                imgView.startAnimation(scaleAnimation);
            }
        }
    }

    /**
     * 恢复页面轮播
     */
    public void resumeAutoPlay() {
        // Progress-bar styles advance through their progress view, so only the progress is resumed
        // and carouselView's own auto play is left alone.
        if (hasProgressBar()) {
            if (progressRecyclerView != null) {
                progressRecyclerView.resumeProgress();
            }
        } else {
            if (carouselView != null) {
                carouselView.stopAutoPlay();
                // Restores the 5000 ms interval that playStateListener may have raised to
                // Integer.MAX_VALUE.
                carouselView.setPlayDuration(5000);
                carouselView.startAutoPlay();
            }
        }
    }

    /**
     * 页面停止轮播
     */
    public void pauseAutoPlay() {
        // Unlike resumeAutoPlay, this also stops carouselView's auto play for progress-bar styles,
        // and it always releases the current video.
        if (hasProgressBar()) {
            if (progressRecyclerView != null) {
                progressRecyclerView.pauseProgress();
            }
        }
        if (carouselView != null) {
            if (carouselView.isAutoPlaying()) {
                carouselView.stopAutoPlay();
            }
        }
        releaseVideo();

    }

    public TtsService getTtsService() {
        if (ttsService == null) {
            // Cached after the first non-null lookup; if navigation returns null, each call looks
            // it up again.
            ttsService = ARouter.getInstance().navigation(TtsService.class);
        }
        return ttsService;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Posting defers the call to a later pass of the message loop instead of running it inside
        // the configuration callback.
        if (carouselView != null) {
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                //由横屏变为竖屏
                carouselView.post(this::resumeAutoPlay);
            } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                //由竖屏变为横屏
                carouselView.post(this::pauseAutoPlay);
            }
        }
    }

    /**
     * Empties the pages while keeping the current style and adapter; dataList is not cleared, and
     * the next setDataAndStyle with the same style refills the same adapter.
     */
    public void refreshPages() {
        if (pageAdapter != null && carouselView != null) {
            pageAdapter.setDataList(new ArrayList<>());
            carouselView.setPages(pageAdapter);
        }
    }

    /**
     * 在RecyclerView中根据position及控件ID查找控件
     */
    public View findItemView(RecyclerView recyclerView, int position, int resId) {
        // Each lookup step returns null on failure; findViewByPosition returns null for items that
        // are not laid out, such as pages far from the current one.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return null;
        }
        View itemView = layoutManager.findViewByPosition(position);
        if (itemView == null) {
            return null;
        }
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(itemView);
        if (holder == null) {
            return null;
        }
        return holder.itemView.findViewById(resId);
    }

    /**
     * position is an adapter position and is mapped to a data index here; pageAdapter must already
     * exist, and data is read before any of the early returns below.
     */
    public void playVideoInPage(ViewPager2 viewPager2, int position) {
        if (dataList == null) {
            return;
        }
        if (dataList.isEmpty()) {
            return;
        }
        final T data = dataList.get(pageAdapter.getRealPosition(position));
        final String coverUrl = data.getCarouselImg();
        final String videoUrl = data.getCarouselVideo();
        // A player that is still attached and playing is left alone, so repeated idle callbacks do
        // not restart it.
        if (videoPlayer != null && videoPlayer.getParent() != null && videoPlayer.isInPlayingState()) {
            return;
        }
        // Searches each visible direct child of the ViewPager2 for the first
        // video_player_container and empties it, removing a player left from an earlier page
        // before a new one is added.
        for (int i = 0; i < viewPager2.getChildCount(); i++) {
            View child = viewPager2.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                ViewGroup playerContainer = child.findViewById(R.id.video_player_container);
                if (playerContainer != null) {
                    playerContainer.removeAllViews();
                }
            }
        }
        // 如果公共播放器正在播放，则不处理
        if (VideoPlayerManager.getInstance().isPlaying()) {
            return;
        }
        if (GSYVideoManager.instance().isPlaying()) {
            return;
        }
        // Tts播放正在播放则不播放
        if (VideoPlayerManager.getInstance().getCurrentMedia() != null && getTtsService() != null) {
            if (getTtsService().getState() == 1) {
                return;
            }
        }
        if (!TextUtils.isEmpty(videoUrl)) {
            // The container is looked up on the current item, not on position, and the method
            // gives up if that page is not laid out.
            ViewGroup player = (ViewGroup) findItemView((RecyclerView) viewPager2.getChildAt(0), viewPager2.getCurrentItem(), R.id.video_player_container);
            if (player == null) {
                return;
            }
            // A new player is built every time; the previous one was removed by releaseVideo or by
            // the container clearing above.
            videoPlayer = new CoverVideoPlayer(getContext());
            player.addView(videoPlayer);
            videoPlayer.loadCoverImage(getContext(), coverUrl);
            // Taps on the cover and on the video surface both go to onItemClick with the data item
            // and the adapter position this method received.
            videoPlayer.getThumbImage().setOnClickListener(v -> onThumbClick(data, position, v));
            videoPlayer.getSurface_container().setOnClickListener(v -> onSurfaceClick(data, position, v));
            videoPlayer.setUpLazy(videoUrl, true, null, null, "");
            videoPlayer.setGSYStateUiListener(playStateListener);
            // Playback starts one second later through autoPlayRunnable; a page change in between
            // cancels it in releaseVideo.
            videoPlayer.postDelayed(autoPlayRunnable, 1000);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnPageChangeCallback(ViewPager2.OnPageChangeCallback pageChangeCallback) {
        this.pageChangeCallback = pageChangeCallback;
    }

    public void setOriginalBannerHeight(int originalBannerHeight) {
        this.originalBannerHeight = originalBannerHeight;
    }

    /**
     * Same as setDataWithOffset with topOffset 0.
     */
    public void setData(Context context, List<T> dataList, int style) {
        setDataWithOffset(context, dataList, style, 0);
    }

    /** Like setData; themeColor reaches the default layout's indicator (see setDataAndStyle). */
    public void init(Context context, List<T> dataList, int style, int themeColor) {
        setDataWithOffset(context, dataList, style, themeColor);
    }

    /**
     * channelBean is null on this path, so style 112 always takes its background image from
     * AppFeatureConfig.
     */
    public void setDataWithOffset(Context context, List<T> dataList, int style, int topOffset) {
        setDataAndStyle(context, dataList, style, topOffset, null);
    }

    /**
     * topOffset is passed on as a color: it is the second argument to setIndicatorsColor, the
     * input to alphaColor in style 7, and the default style's indicator color.
     */
    public void setDataAndStyle(Context context, List<T> dataList, int style, int topOffset, ChannelBean channelBean) {
        // An empty or null list hides the whole view but keeps the previous carousel, adapter and
        // dataList.
        if (dataList == null || dataList.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        this.dataList = dataList;
        // Same style with an existing carousel only swaps the data; a stored style differs from
        // the requested code for values below 1 or not in the switch (both stored as 1), so those
        // always rebuild.
        if (currentStyle == style && carouselView != null) {
            pageAdapter.setDataList(dataList);
            carouselView.setPages(pageAdapter);
            if (currentStyle == 1) {
                List<String> titleData = new ArrayList<>();
                for (T t : dataList) {
                    titleData.add(t.getCarouselTitle());
                }
                titleNumIndicator.setDataList(titleData);
            }
            if (hasProgressBar()) {
                if (progressRecyclerView != null) {
                    progressRecyclerView.setVisibility(View.VISIBLE);
                    // The size argument is 32 for styles 107 and 111 and 48 for every other
                    // progress-bar style on this path.
                    progressRecyclerView.setup(dataList.size(),carouselView, style == 107 || style == 111 ? 32 : 48,5);
                }
            }
        } else {
            // Codes below 1 are stored as 1; the default branch also stores 1 for unlisted codes.
            currentStyle = style < 1 ? 1 : style;
            // The style 6 overlay is hidden on every rebuild and shown again only by case 6.
            titleStyleSixLayout.setVisibility(GONE);
            if (carouselView != null) {
                carouselView.stopAutoPlay();
                View oldRoot = carouselView;
                // Climbs from the carousel up to the direct child of containerLayout, the root of
                // the previous style's layout, so the whole layout is removed, not just the
                // carousel.
                while (oldRoot.getParent() instanceof View && oldRoot.getParent() != containerLayout) {
                    oldRoot = (View) oldRoot.getParent();
                }
                // Removal must happen before inflating: inflate with a root attaches to
                // containerLayout and returns it, so view.findViewById(R.id.carousel) below would
                // otherwise return the old carousel.
                containerLayout.removeView(oldRoot);
            }
            switch (style) {
                case 2: {
                    View view = LayoutInflater.from(context).inflate(R.layout.layout_news_header_carousel2, containerLayout);
                    carouselView = view.findViewById(R.id.carousel);
                    pageAdapter = new CarouselNormalAdapter<>(dataList);
                    carouselView.setPages(pageAdapter);
                    break;
                }
                case 3: {
                    View view = LayoutInflater.from(context).inflate(R.layout.layout_news_header_carousel3, containerLayout);
                    carouselView = view.findViewById(R.id.carousel);
                    // List style 2 uses a 16:9 corner layout with tighter margins and a
                    // transparent base container.
                    if (AppThemeInstance.getInstance().getAppTheme().getListStyle() == 2) {
                        carouselView.setMarginToParent(12);
                        carouselView.setItemInterval(12);
                        carouselView.setCarouselTopMargin(0);
                        carouselView.setCarouselBottomMargin(0);
                        carouselView.setIndicatorsBottomMargin(8);
                        findViewById(R.id.carousel_container).setBackgroundColor(Color.TRANSPARENT);
                        pageAdapter = new CarouselCornerAdapter<>(R.layout.layout_carousel_corner_16_9, dataList);
                    } else {
                        pageAdapter = new CarouselCornerAdapter<>(dataList);
                    }
                    carouselView.setPages(pageAdapter);
                    // Site-flag tweaks are applied after setPages; only one indicator variant
                    // applies, isFlagG taking priority over isFlagLowerV.
                    if (SiteConfig.isFlagLowerP()) {
                        findViewById(R.id.carousel_container).setBackgroundColor(Color.TRANSPARENT);
                    }
                    if (SiteConfig.isFlagG()) {
                        carouselView.setIndicatorsGravity(Gravity.START | Gravity.BOTTOM);
                        carouselView.setIndicatorsLeftMargin(20);
                        carouselView.setIndicatorsBottomMargin(20);
                        carouselView.setIndicatorsDrawable(R.drawable.indicator_4_4_circle, R.drawable.indicator_4_12_circle);
                        carouselView.setIndicatorsColor(-1, topOffset);
                    } else if (SiteConfig.isFlagLowerV()) {
                        carouselView.setItemInterval(16);
                        carouselView.setIndicatorsGravity(Gravity.END | Gravity.BOTTOM);
                        carouselView.setIndicatorsLeftMargin(28);
                        carouselView.setIndicatorsBottomMargin(8);
                        carouselView.setIndicatorsDrawable(R.drawable.indicator_4_4_corner_1_white40, R.drawable.indicator_12_4_corner_1);
                        carouselView.setCarouselBottomMargin(0);
                        findViewById(R.id.carousel_container).setBackgroundColor(Color.TRANSPARENT);
                    }
                    break;
                }
                case 4: {
                    View view = LayoutInflater.from(context).inflate(R.layout.layout_news_header_carousel4, containerLayout);
                    carouselView = view.findViewById(R.id.carousel);
                    pageAdapter = new CarouselCornerAdapter<>(dataList);
                    carouselView.setPages(pageAdapter);
                    if (SiteConfig.isFlagLowerO()) {
                        ((CarouselCornerAdapter<?>) pageAdapter).setLines(1);
                        findViewById(R.id.carousel_container).setBackgroundColor(Color.TRANSPARENT);
                    }
                    break;
                }
                case 5: {
                    View view = LayoutInflater.from(context).inflate(R.layout.layout_news_header_carousel5, containerLayout);
                    carouselView = view.findViewById(R.id.carousel);
                    pageAdapter = new CarouselCornerAdapter<>(dataList);
                    carouselView.setPages(pageAdapter);
                    // Style 5 is the only style that also loops with a single item; see the
                    // auto-play check after the switch.
                    carouselView.setPageTransformers(new Style5PageTransformer());
                    carouselView.setIndicatorsColor(Color.parseColor("#A8A8A8"), topOffset);
                    break;
                }
                case 6: {
                    // The overlay starts on the first item here; selectPage keeps its title and
                    // index in step as pages change.
                    titleStyleSixLayout.setVisibility(VISIBLE);
                    titleStyleSixText.setText(dataList.get(0).getCarouselTitle());
                    indexStyleSixText.setText(context.getString(R.string.carousel_six_index, 1, dataList.size()));

                    View view = LayoutInflater.from(context).inflate(R.layout.layout_news_header_carousel6, containerLayout);
                    carouselView = view.findViewById(R.id.carousel);
                    pageAdapter = new CarouselNormalAdapter<>(dataList, false);
                    carouselView.setPages(pageAdapter);
                    break;
                }
                case 7: {
                    View view = LayoutInflater.from(context).inflate(R.layout.layout_news_header_carousel7, containerLayout);
                    carouselView = view.findViewById(R.id.carousel);
                    pageAdapter = new CarouselSevenAdapter<>(dataList);
                    carouselView.setPages(pageAdapter);
                    // Indicators get topOffset at 40 percent alpha for one color and topOffset
                    // unchanged for the other.
                    carouselView.setIndicatorsColor(alphaColor(0.40f, topOffset), topOffset);
                    break;
                }
                case 8: {
                    View view = LayoutInflater.from(context).inflate(R.layout.layout_news_header_carousel8, containerLayout);
                    carouselView = view.findViewById(R.id.carousel);
                    pageAdapter = new CarouselCornerAdapter<>(dataList);
                    ((CarouselCornerAdapter<?>) pageAdapter).setLines(1);
                    carouselView.setPages(pageAdapter);
                    break;
                }
                case 9: {
                    View view = LayoutInflater.from(context).inflate(R.layout.layout_news_header_carousel9, containerLayout);
                    // Adds 4 dp of top and bottom padding around the style 9 layout.
                    view.findViewById(R.id.cl_container).setPadding(0, DensityUtils.dp2px(4), 0, DensityUtils.dp2px(4));
                    carouselView = view.findViewById(R.id.carousel);
                    pageAdapter = new TopImageCarouselAdapter<>(dataList);
                    carouselView.setPages(pageAdapter);
                    // Progress-bar styles hide the dot indicators and use progressRecyclerView,
                    // which setDataAndStyle sizes to the number of items.
                    carouselView.setIndicatorsVisibility(View.GONE);
                    progressRecyclerView = view.findViewById(R.id.prlv_progress);
                    progressRecyclerView.setup(dataList.size(),carouselView, 48, 5);
                    findViewById(R.id.carousel_container).setBackgroundColor(Color.TRANSPARENT);
                    break;
                }
                case 10: {
                    View view = LayoutInflater.from(context).inflate(R.layout.layout_news_header_carousel10, containerLayout);
                    carouselView = view.findViewById(R.id.carousel);
                    pageAdapter = new CarouselCornerAdapter<>(dataList);
                    ((CarouselCornerAdapter<?>) pageAdapter).setLines(2);
                    carouselView.setPages(pageAdapter);
                    findViewById(R.id.carousel_container).setBackgroundColor(Color.TRANSPARENT);
                    break;
                }
                case 11: {
                    View view = LayoutInflater.from(context).inflate(R.layout.layout_news_header_carousel11, containerLayout);
                    carouselView = view.findViewById(R.id.carousel);
                    pageAdapter = new CarouselNormalAdapter<>(dataList, false);
                    carouselView.setPages(pageAdapter);
                    imageIndicator = view.findViewById(R.id.iv_carousel_indicator);
                    List<String> data = new ArrayList<>();
                    for (T t : dataList) {
                        data.add(t.getCarouselImg());
                    }
                    imageIndicator.setImageUrlList(data);
                    // Clicking a thumbnail jumps straight to that page through scrollToPage.
                    imageIndicator.setOnClickListener(this::scrollToPage);
                    break;
                }
                case 12: {
                    // Style 12 reuses the style 106 layout with its own adapter.
                    View view = LayoutInflater.from(context).inflate(R.layout.layout_news_header_carousel106, containerLayout);
                    carouselView = view.findViewById(R.id.carousel);
                    pageAdapter = new Style12CarouselAdapter<>(dataList);
                    carouselView.setPages(pageAdapter);
                    findViewById(R.id.carousel_container).setBackgroundColor(Color.TRANSPARENT);
                    break;
                }
                case 13: {
                    View view = LayoutInflater.from(context).inflate(R.layout.layout_news_header_carousel13, containerLayout);
                    carouselView = view.findViewById(R.id.carousel);
                    pageAdapter = new CarouselCorner13Adapter<>(dataList);
                    carouselView.setPages(pageAdapter);
                    // List style 2 removes the top margin; other list styles get 4.
                    if (AppThemeInstance.getInstance().getAppTheme().getListStyle() == 2) {
                        carouselView.setCarouselTopMargin(0);
                    } else {
                        carouselView.setCarouselTopMargin(4);
                    }
                    findViewById(R.id.carousel_container).setBackgroundColor(Color.TRANSPARENT);
                    break;
                }
                case 100:
                {
                    View view = LayoutInflater.from(context).inflate(R.layout.layout_news_header_carousel100, containerLayout);
                    carouselView = view.findViewById(R.id.carousel);
                    pageAdapter = new Style100CarouselAdapter<>(dataList);
                    carouselView.setPages(pageAdapter);
                    findViewById(R.id.carousel_container).setBackgroundColor(Color.TRANSPARENT);
                    break;
                }
                case 101:
                {
                    // Styles 101 and 103 reuse the default layout with their own adapters.
                    View view = LayoutInflater.from(context).inflate(R.layout.layout_news_header_carousel1, containerLayout);
                    carouselView = view.findViewById(R.id.carousel);
                    pageAdapter = new Style101CarouselAdapter<>(dataList);
                    carouselView.setPages(pageAdapter);
                    findViewById(R.id.carousel_container).setBackgroundColor(Color.TRANSPARENT);
                    break;
                }
                case 102:
                {
                    View view = LayoutInflater.from(context).inflate(R.layout.layout_news_header_carousel102, containerLayout);
                    carouselView = view.findViewById(R.id.carousel);
                    pageAdapter = new Style102CarouselAdapter<>(dataList);
                    carouselView.setPages(pageAdapter);
                    findViewById(R.id.carousel_container).setBackgroundColor(Color.TRANSPARENT);
                    break;
                }
                case 103:
                {
                    View view = LayoutInflater.from(context).inflate(R.layout.layout_news_header_carousel1, containerLayout);
                    carouselView = view.findViewById(R.id.carousel);
                    pageAdapter = new Style103CarouselAdapter<>(dataList);
                    carouselView.setPages(pageAdapter);
                    findViewById(R.id.carousel_container).setBackgroundColor(Color.TRANSPARENT);
                    break;
                }
                case 104:
                {
                    View view = LayoutInflater.from(context).inflate(R.layout.layout_news_header_carousel104, containerLayout);
                    carouselView = view.findViewById(R.id.carousel);
                    // The more icon opens the channel through openGyJzzz.
                    view.findViewById(R.id.iv_more).setOnClickListener(v -> openGyJzzz(context, v));
                    pageAdapter = new PoliticsCarouselAdapter<>(dataList);
                    carouselView.setPages(pageAdapter);
                    carouselView.setIndicatorsVisibility(View.GONE);
                    findViewById(R.id.carousel_container).setBackgroundColor(Color.TRANSPARENT);
                    break;
                }
                case 105:
                {
                    View view = LayoutInflater.from(context).inflate(R.layout.layout_news_header_carousel105, containerLayout);
                    carouselView = view.findViewById(R.id.carousel);
                    pageAdapter = new Style105CarouselAdapter<>(dataList);
                    carouselView.setPages(pageAdapter);
                    break;
                }
                case 106:
                {
                    View view = LayoutInflater.from(context).inflate(R.layout.layout_news_header_carousel106, containerLayout);
                    carouselView = view.findViewById(R.id.carousel);
                    pageAdapter = new Style106CarouselAdapter<>(dataList);
                    carouselView.setPages(pageAdapter);
                    findViewById(R.id.carousel_container).setBackgroundColor(Color.TRANSPARENT);
                    break;
                }
                case 107:
                {
                    View view = LayoutInflater.from(context).inflate(R.layout.layout_news_header_carousel_pzh, containerLayout);
                    carouselView = view.findViewById(R.id.carousel);
                    pageAdapter = new CarouselTopImgAdapter<>(dataList);
                    carouselView.setPages(pageAdapter);
                    carouselView.setIndicatorsVisibility(View.GONE);
                    progressRecyclerView = view.findViewById(R.id.prlv_progress);
                    progressRecyclerView.setup(dataList.size(), carouselView, 32, 5);
                    findViewById(R.id.carousel_container).setBackgroundColor(Color.TRANSPARENT);
                    break;
                }
                case 108:
                {
                    View view = LayoutInflater.from(context).inflate(R.layout.layout_news_header_carousel107, containerLayout);
                    carouselView = view.findViewById(R.id.carousel);
                    pageAdapter = new Style108CarouselAdapter<>(dataList);
                    carouselView.setPages(pageAdapter);
                    findViewById(R.id.carousel_container).setBackgroundColor(Color.TRANSPARENT);
                    break;
                }
                case 110:
                {
                    View view = LayoutInflater.from(context).inflate(R.layout.layout_news_header_carousel_jy, containerLayout);
                    carouselView = view.findViewById(R.id.carousel);
                    pageAdapter = new Style110CarouselAdapter<>(dataList);
                    carouselView.setPages(pageAdapter);
                    carouselView.setIndicatorsVisibility(View.GONE);
                    // Height covers the image at a 211:375 ratio of the screen width plus the
                    // status bar and two toolbar dimensions; for example a 1080 px screen gives
                    // 607.68 px before those heights are added, and the int cast truncates the
                    // sum.
                    int statusHeight = StatusBarUtils.getStatusBarHeight(context);
                    int toolHeight = (int) (context.getResources().getDimension(R.dimen.dimen49) +
                            context.getResources().getDimension(R.dimen.dimen40));
                    int carouselHeight = (int) (DensityUtils.getScreenWidth(context) * 211 / 375f + statusHeight + toolHeight);
                    ViewGroup.LayoutParams layoutParams = carouselView.getLayoutParams();
                    layoutParams.height = carouselHeight;
                    carouselView.setLayoutParams(layoutParams);
                    progressRecyclerView = view.findViewById(R.id.prlv_progress);
                    progressRecyclerView.setup(dataList.size(), carouselView, 32, 5);
                    findViewById(R.id.carousel_container).setBackgroundColor(Color.TRANSPARENT);
                    break;
                }
                case 111:
                {
                    View view = LayoutInflater.from(context).inflate(R.layout.layout_news_header_carousel_sjz, containerLayout);
                    carouselView = view.findViewById(R.id.carousel);
                    TextView tvMore = view.findViewById(R.id.tv_more);
                    // The more button is shown only when the app feature flag allows it, and it
                    // opens the channel through openZdNews.
                    tvMore.setVisibility(AppFeatureConfig.isCarouselViewShowMoreButton() ? View.VISIBLE : View.GONE);
                    tvMore.setOnClickListener(v -> openZdNews(context, v));
                    pageAdapter = new Style111CarouselAdapter<>(dataList);
                    carouselView.setPages(pageAdapter);
                    carouselView.setIndicatorsVisibility(View.GONE);
                    progressRecyclerView = view.findViewById(R.id.prlv_progress);
                    progressRecyclerView.setup(dataList.size(),carouselView, 32, 5);
                    findViewById(R.id.carousel_container).setBackgroundColor(Color.TRANSPARENT);
                    break;
                }
                case 112://背景轮播
                {
                    View view = LayoutInflater.from(context).inflate(R.layout.layout_news_header_carousel_bg_banner, containerLayout);
                    carouselView = view.findViewById(R.id.carousel);
                    pageAdapter = new ChannelAliasBannerAdapter<>(dataList);
                    carouselView.setPages(pageAdapter);
                    carouselView.setPageTransformers(new ScalePageTransformer(0.8f, SizeUtils.dp2px(50)));
                    ImageView ivBg = view.findViewById(R.id.iv_bg);
                    // The channel's own background image wins; an empty or missing one falls back
                    // to the app-wide image, with the same placeholder used for loading and error.
                    String bgUrl = channelBean != null ? channelBean.getBgImg() : null;
                    if (TextUtils.isEmpty(bgUrl)) {
                        bgUrl = AppFeatureConfig.getChannelBgBannerImageUrl();
                    }
                    ImageLoader.loadImage(0, getContext(), ivBg,
                            bgUrl, R.drawable.vc_default_image_3_4, R.drawable.vc_default_image_3_4);
                    break;
                }
                // Covers style 1, codes below 1 and any code not listed above, all stored as style
                // 1.
                default:
                {
                    View view = LayoutInflater.from(context).inflate(R.layout.layout_news_header_carousel1, containerLayout);
                    carouselView = view.findViewById(R.id.carousel);
                    pageAdapter = new CarouselTopImgBottomTitleAdapter<>(dataList);
                    currentStyle = 1;
                    carouselView.setPages(pageAdapter);
                    // The title indicator is given to the carousel as its fake-drag view.
                    carouselView.setFakeDragView(titleNumIndicator);
                    titleNumIndicator.setVisibility(VISIBLE);
                    List<String> titleData = new ArrayList<>();
                    for (T t : dataList) {
                        titleData.add(t.getCarouselTitle());
                    }
                    // topOffset is used as the title indicator's color here.
                    titleNumIndicator.setIndicatorColor(topOffset);
                    titleNumIndicator.setDataList(titleData);
                    break;
                }
            }
            // Each rebuild registers a new PageChangeListener on the new carouselView, so its
            // lastPosition starts at 0.
            pageAdapter.setOnItemClickListener(this);
            carouselView.registerOnPageChangeCallback(new PageChangeListener());
            final ViewPager2 viewPager2 = carouselView.findViewById(R.id.viewPager2_carousel);
            ((RecyclerView) viewPager2.getChildAt(0)).setNestedScrollingEnabled(false);

            // The pager itself is kept out of accessibility traversal.
            viewPager2.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }
        // Uses the requested style code: only the listed styles show indicators, and only when
        // there is more than one item; all other styles hide them.
        if (style == 2 || style == 3 || style == 5 || style == 10 || style == 102 || style == 108 || style == 112 || style == 7 || style == 8 || style == 12 || style == 13 || style == 105 || style == 106) {
            carouselView.setIndicatorsVisibility(dataList.size() > 1 ? VISIBLE : GONE);
        } else {
            carouselView.setIndicatorsVisibility(GONE);
        }
        // Auto play is skipped when accessibility services are on and for progress-bar styles;
        // infinite looping is enabled with two or more items, or with any count for style 5.
        if (dataList.size() > 1 || style == 5) {
            if (!AccessibilityUtils.isAccessibilityEnabled(context) && !hasProgressBar()) {
                carouselView.startAutoPlay();
            }
            carouselView.setInfinite(true);
        } else {
            carouselView.setInfinite(false);
            // With a single item the progress bar has nothing to advance through and is hidden.
            if (hasProgressBar()) {
                if (progressRecyclerView != null) {
                    progressRecyclerView.setVisibility(View.GONE);
                }
            }
        }

        // Posted so the pages are laid out first; that lets findItemView locate the first page's
        // views when selectPage and handleScroll run for data index 0.
        carouselView.post(new Runnable() {
            @Override
            public void run() {
                selectPage(0);
                handleScroll(0, 0);
            }
        });
        if (SiteConfig.isFlagLowerU0()) {
            // The top color of the gradient is the fixed hex when either fixed-color check is
            // true, otherwise the theme's color string; Color.parseColor throws
            // IllegalArgumentException if that string is malformed.
            findViewById(R.id.carousel_container).setBackground(new GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{Color.parseColor(AppThemeInstance.getInstance().isFixedColorMode() || AppFeatureConfig.isFixedColorSite() ? "#df2717" : AppThemeInstance.getInstance().getColorHexString()), Color.parseColor("#FFFFFF")}));
        }
    }

    /**
     * Reads currentStyle, so it is false before any carousel is built and true only for the four
     * styles that set up progressRecyclerView.
     */
    public final boolean hasProgressBar(){
        return currentStyle == 9 || currentStyle == 107 || currentStyle == 110 || currentStyle == 111;
    }

    public final void onThumbClick(CarouselData data, int position, View v) {
        // The cast is unchecked; the data passed in comes from dataList, so it is a T.
        onItemClick((T) data, position);
    }

    public final void onSurfaceClick(CarouselData data, int position, View v) {
        onItemClick((T) data, position);
    }

    /**
     * Bridges ViewPager2 page events to this view: positions are mapped to data indexes for
     * selectPage and the external callback, while scroll states go through unchanged.
     */
    public class PageChangeListener extends ViewPager2.OnPageChangeCallback {
        /**
         * Adapter position, not data index, of the last selected page; playVideoInPage maps it
         * when the scroll settles.
         */
        public int lastPosition = 0;

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
            // The scroll state is passed where handleScroll expects a position, so only the idle
            // state (0) starts a video, for the page last selected.
            handleScroll(state, lastPosition);
            if (pageChangeCallback != null) {
                pageChangeCallback.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            if (pageChangeCallback != null) {
                // The external callback sees data indexes even when the adapter loops through more
                // positions than there are items.
                int dataPosition = pageAdapter.getRealPosition(position);
                pageChangeCallback.onPageScrolled(dataPosition, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            lastPosition = position;
            int dataPosition = pageAdapter.getRealPosition(position);
            // Releases the current video and updates style-specific indicators before the delayed
            // updates below.
            selectPage(dataPosition);
            if (progressRecyclerView != null && hasProgressBar()) {
                // The progress bar is moved 500 ms after the selection, and the image indicator 50
                // ms after it.
                carouselView.postDelayed(() -> {
                    scrollToPosition(dataPosition);
                }, 500);
            }
            if (imageIndicator != null && currentStyle == 11) {
                carouselView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        imageIndicator.setSelectedPosition(dataPosition);
                    }
                }, 50);
            }
        }

        /**
         * Has no null check of its own; the caller checks progressRecyclerView first.
         */
        public final void scrollToPosition(int dataPosition) {
            progressRecyclerView.setSelectedPosition(dataPosition);
        }
    }

    /**
     * Starts playback by clicking the player's start button as a user would; posted 1000 ms after
     * a player is set up and cancelled by releaseVideo.
     */
    public final Runnable autoPlayRunnable = new Runnable() {
        @Override
        public void run() {
            if (videoPlayer != null) {
                videoPlayer.getStartButton().performClick();
            }
        }
    };

    // 根据视频播放状态调整轮播时长并刷新封面
    public final GSYStateUiListener playStateListener = new GSYStateUiListener() {
        // Adjusts the carousel's interval and notifies the playing item with a payload of 1 or 0
        // as the player changes state.
        @Override
        public void onStateChanged(int newState) {
            if (carouselView == null) {
                return;
            }
            switch (newState) {
                // For non-progress styles, state 2 raises the interval to Integer.MAX_VALUE so
                // auto play stops advancing until it is reset to 5000 ms here or in
                // resumeAutoPlay.
                case 2:
                    if (!hasProgressBar()) {
                        carouselView.stopAutoPlay();
                        carouselView.setPlayDuration(Integer.MAX_VALUE);
                        carouselView.startAutoPlay();
                    }
                    pageAdapter.notifyItemChanged(videoPlayer.getPlayPosition(), 1);
                    break;
                case 5:
                case 6:
                case 7:
                    // On states 5, 6 and 7, progress-bar styles drop the video, while other styles
                    // restore the 5000 ms interval and move to the next page at once.
                    if (hasProgressBar()) {
                        releaseVideo();
                    } else {
                        carouselView.stopAutoPlay();
                        carouselView.setPlayDuration(5000);
                        carouselView.startAutoPlay();
                        carouselView.scrollToNext();
                    }
                    // videoPlayer is still non-null after releaseVideo, so its play position can
                    // be read here.
                    pageAdapter.notifyItemChanged(videoPlayer.getPlayPosition(), 0);
                    break;
            }
        }
    };
}
