/*
 * Builds the header shown above a live-news list. It inflates one layout that holds a top news
 * banner, live-preview sections in several styles, an on-air section, a recommendation row and a
 * per-channel list, then tints their icons and labels with the app theme color. Data arrives
 * through setNewsLiveMergeData, which copies each non-null result into public fields and calls
 * updateViews. updateViews shows or hides each section and builds fresh adapters from those
 * fields, choosing layouts from AppFeatureConfig style values. Item clicks from every adapter
 * wired here funnel into onItemClick. Channel rows come from one request per channel, counted with
 * an AtomicInteger so that empty channels are dropped only after all requests end.
 */
package com.dravator.basic.news.widget.header;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.common.utils.AppContextUtils;
import com.dravator.basic.common.utils.ResourceUtils;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.params.main.ChannelLiveListparams;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.LiveChannelListBean;
import com.dravator.basic.dao.model.response.LiveChannelListResult;
import com.dravator.basic.dao.model.response.news.LiveNewBean;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.NewsLiveContentResult;
import com.dravator.basic.dao.model.response.news.NewsLiveMergeData2;
import com.dravator.basic.dao.newlive.NewLivePlatformRetrofitManager;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.utils.RxLifecycleUtils;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.news.R;
import com.dravator.carousel.CarouselView3;
import com.dravator.carousel.OnItemClickListener;

import app.decoration.GridSpacingItemDecoration2;
import app.decoration.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.network.NewsApiService;

import app.channel.RecyclerAutoScroller;
import app.channel.RouteNavigator;

import adapter.LiveChannelAdapter;
import adapter.LiveGridAdapter;
import live.ui.LiveHorizontalAdapter;
import live.ui.LiveOnLiveAdapter;
import adapter.LiveOnLiveCarouselAdapter;
import adapter.LivePreviewCarouselAdapter;
import adapter.LiveRecommendAdapter;
import adapter.LiveSingleAdapter;
import live.ui.LiveTopCarouselAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

import app.image.ImageLoader;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Implements OnItemClickListener so the carousel adapters can take this view itself as their click
 * listener.
 */
public class LiveNewFragmentRecycleViewHeader extends LinearLayout implements OnItemClickListener<LiveNewBean> {
    public View themeBgView, themeBgView3;
    public TextView playbackTitleView;
    public ConstraintLayout livePreviewLayout, livePreviewLayout2, livePreviewLayout3, onLiveLayout, onLiveLayout2, recommendLayout;
    public RecyclerView previewRecyclerView, onLiveRecyclerView, recommendRecyclerView, channelRecyclerView;
    public TextView livePreviewCountView, livePreviewCountView2, livePreviewCountView3, onLiveCountView, onLiveCountView2;
    public CarouselView3 topBanner;
    public CarouselView3 livePreviewCarousel, onLiveCarousel;
    public CarouselView3 livePreviewCarousel3;
    public ImageView livePreviewImage;

    public ChannelBean channel;
    public List<LiveChannelListBean> channelList;

    /**
     * Read once in the constructor; every tint applied in initViews and updateViews uses this
     * value.
     */
    public int themeColor;
    public boolean hasPlayback;
    /**
     * Totals reported by the results, shown in the count labels in place of the list sizes, which
     * the carousels further cap at 5 items.
     */
    public int previewTotal, onLiveTotal;
    public List<NewsItemBean> topBannerNews;
    public List<LiveNewBean> livePreviewList, liveOnList, recommendList;
    /**
     * True only while the style-4 preview row has more than 2 items and no on-air list;
     * pauseAutoScroll and resumeAutoScroll do nothing while it is false.
     */
    public boolean previewScrollable;
    /**
     * Adapter built by the latest style-3 update; the page callback reads this field, so it always
     * works on the current adapter rather than the one that existed when it was registered.
     */
    private LivePreviewCarouselAdapter previewCarousel3Adapter;
    /**
     * Keeps updateViews from stacking a new page callback on livePreviewCarousel3 each time it
     * runs.
     */
    private boolean previewPageCallbackRegistered;


    /**
     * themeColor must be set before initViews, because initViews tints with it. The layout is
     * inflated into this LinearLayout, so the findViewById calls in initViews resolve against it.
     */
    public LiveNewFragmentRecycleViewHeader(Context context, ChannelBean channel) {
        super(context);
        this.channel = channel;
        themeColor = AppThemeInstance.getInstance().getThemeColor();
        View.inflate(context, R.layout.layout_live_new_preview_banner, this);
        initViews();
    }


    /**
     * Looks up the views, wires the header clicks and applies theme tints once; visibility that
     * depends on data is left to updateViews.
     */
    private void initViews() {
        ImageView logoImg = findViewById(R.id.ivChannelLogo);
        // Without a channel or thumbnail the logo keeps its layout's default visibility and image.
        if (channel != null && !TextUtils.isEmpty(channel.getThumb())) {
            logoImg.setVisibility(VISIBLE);
            Glide.with(logoImg)
                    .asBitmap()
                    .placeholder(R.drawable.vc_default_image_1_1)
                    .load(channel.getThumb())
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                            // Glide clears the target when the request is cleared, so the view
                            // falls back to the placeholder instead of keeping a bitmap it no
                            // longer owns.
                            logoImg.setImageDrawable(placeholder);
                        }

                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // Height is fixed at 30dp and width follows the bitmap's aspect ratio:
                            // a 300x100 bitmap on a screen where 30dp is 90px gets a 270x90 box.
                            int height = SizeUtils.dp2px(30);
                            // The float casts keep the ratio from being cut to an integer; 300/100
                            // happens to be exact, but 250/100 would give 2 without them.
                            int width = (int) ((float) height * ((float) (resource.getWidth()) / resource.getHeight()));
                            ViewGroup.LayoutParams layoutParams = logoImg.getLayoutParams();
                            layoutParams.width = width;
                            layoutParams.height = height;
                            logoImg.setLayoutParams(layoutParams);
                            logoImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            logoImg.setImageBitmap(resource);
                        }
                    });
        }
        ImageView liveIcon = findViewById(R.id.iv_live);
        ImageView previewIcon = findViewById(R.id.iv_preview);
        topBanner = findViewById(R.id.top_banner);
        livePreviewLayout = findViewById(R.id.cl_live_preview);
        livePreviewLayout2 = findViewById(R.id.cl_live_preview2);
        livePreviewLayout3 = findViewById(R.id.cl_live_preview3);
        onLiveLayout = findViewById(R.id.cl_on_live);
        onLiveLayout2 = findViewById(R.id.cl_on_live2);
        recommendLayout = findViewById(R.id.cl_recommend);
        channelRecyclerView = findViewById(R.id.rv_live_channel);
        livePreviewCountView = findViewById(R.id.tv_live_preview_count);
        livePreviewCountView2 = findViewById(R.id.tv_live_preview_count2);
        livePreviewCountView3 = findViewById(R.id.tv_live_preview_count3);
        onLiveCountView = findViewById(R.id.tv_on_live_count);
        onLiveCountView2 = findViewById(R.id.tv_on_live_count2);
        livePreviewCarousel = findViewById(R.id.cv_live_preview);
        livePreviewCarousel3 = findViewById(R.id.cv_live_preview3);
        livePreviewImage = findViewById(R.id.rc_preview3);
        onLiveCarousel = findViewById(R.id.cv_on_live);
        onLiveRecyclerView = findViewById(R.id.rv_on_live2);
        recommendRecyclerView = findViewById(R.id.rl_recommend);
        previewRecyclerView = findViewById(R.id.rl_preview2);
        themeBgView = findViewById(R.id.v_theme_bg);
        themeBgView3 = findViewById(R.id.v_theme_bg3);
        playbackTitleView = findViewById(R.id.tv_live_playback_title);
        liveIcon.setOnClickListener(this::onLiveIconClick);
        previewIcon.setOnClickListener(this::onPreviewIconClick);
        livePreviewCountView.setOnClickListener(this::onPreviewCountClick);
        livePreviewCountView2.setOnClickListener(this::onPreviewCount2Click);
        livePreviewCountView3.setOnClickListener(this::onPreviewCount3Click);
        onLiveCountView.setOnClickListener(this::onOnLiveCountClick);

        // Style 1 shows a plain text title with no drawable and hides the title background image;
        // any other value instead tints the playback icon with themeColor.
        if (AppFeatureConfig.getNewLiveReviewHeaderStyle() == 1) {
            playbackTitleView.setText("看回放");
            playbackTitleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            findViewById(R.id.iv_live_playback_title_bg).setVisibility(GONE);
        } else {
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_playback_blue);
            if (drawable != null) {
                // SRC_ATOP repaints the icon's visible pixels in themeColor while keeping its
                // transparency.
                drawable.setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP);
                playbackTitleView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
        }
        TextView previewTitleView = findViewById(R.id.tv_preview2);
        // The same tinting pattern follows for each section title icon; a missing drawable just
        // leaves that title without an icon.
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_live_preview2);
        if (drawable != null) {
            drawable.setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP);
            previewTitleView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
        TextView onLiveTitleView = findViewById(R.id.tv_on_live_state);
        drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_on_live);
        if (drawable != null) {
            drawable.setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP);
            onLiveTitleView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
        TextView recommendTitleView = findViewById(R.id.tv_recommend_state);
        drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_live_recommend);
        if (drawable != null) {
            drawable.setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP);
            recommendTitleView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
        drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_on_live_count_right);
        if (drawable != null) {
            drawable.setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP);
            onLiveCountView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
        onLiveCountView.setTextColor(themeColor);
        onLiveCountView2.setTextColor(themeColor);
        drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_live_preview_count_right);
        if (drawable != null) {
            drawable.setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP);
            // One Drawable instance is attached to both count labels, so any later color filter on
            // it changes both.
            livePreviewCountView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            livePreviewCountView2.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
        livePreviewCountView.setTextColor(themeColor);
        livePreviewCountView2.setTextColor(themeColor);

        // Must stay after the count labels are colored above, because showPreviewPlaceholder
        // overrides those colors with grey.
        if (AppFeatureConfig.getNewLivePreviewHeaderStyle() == 1) {
            showPreviewPlaceholder();
        }

        ((ImageView) findViewById(R.id.iv_live_preview2)).setColorFilter(themeColor);
        ((ImageView) findViewById(R.id.iv_on_live_state)).setColorFilter(themeColor);
        ((ImageView) findViewById(R.id.iv_on_live_state2)).setColorFilter(themeColor);
        ((ImageView) findViewById(R.id.iv_live_playback_title_bg)).setColorFilter(themeColor);
        ((ImageView) findViewById(R.id.iv_recommend_state)).setColorFilter(themeColor);
        ((ImageView) findViewById(R.id.iv_preview)).setColorFilter(themeColor);
    }

    /**
     * Rebuilds every section from the fields. A null or empty list hides its section, and each
     * call creates new adapters, so calling it again with new data replaces what was shown.
     */
    private void updateViews() {
        if (hasPlayback) {
            playbackTitleView.setVisibility(VISIBLE);
        } else {
            playbackTitleView.setVisibility(GONE);
        }
        if (topBannerNews == null || topBannerNews.isEmpty()) {
            topBanner.setVisibility(GONE);
        } else {
            topBanner.setVisibility(VISIBLE);
            topBanner.setIndicatorsVisibility(topBannerNews.size() > 1 ? VISIBLE : GONE);
            // subList is a view over at most the first 10 items; with a single item the banner
            // does not loop and shows no indicators.
            LiveTopCarouselAdapter topCarouselAdapter = new LiveTopCarouselAdapter(topBannerNews.subList(0, Math.min(10, topBannerNews.size())));
            topCarouselAdapter.setOnItemClickListener(new OnItemClickListener<NewsItemBean>() {
                @Override
                public void onItemClick(NewsItemBean item, int position) {
                    RouteNavigator.openNewsItemWithAudio(getContext(), item, null);
                }
            });
            topBanner.setPages(topCarouselAdapter);
            topBanner.setInfinite(topBannerNews.size() > 1);
        }

        // Stops a scroll started by the previous update while previewScrollable still holds its
        // old value; clearing the flag first would make pauseAutoScroll skip and leave that scroll
        // running.
        pauseAutoScroll();
        previewScrollable = false;
        if (livePreviewList == null || livePreviewList.isEmpty()) {
            livePreviewLayout.setVisibility(GONE);
            livePreviewLayout2.setVisibility(GONE);
            livePreviewLayout3.setVisibility(GONE);
        } else {
            int previewStyle = AppFeatureConfig.getNewLivePreviewListStyle();
            // The style value picks one of three preview layouts; style 3 pairs a carousel with a
            // large cover image of the selected item.
            if (previewStyle == 3) {//style3
                livePreviewCountView3.setText(String.format(AppContextUtils.getStringById(R.string.live_count), previewTotal));
                livePreviewLayout3.setVisibility(VISIBLE);
                // Only when isDarkModeTwo and isWhiteTheme are both false does style 3 switch to
                // white text, a white arrow and a themeColor-to-transparent gradient background.
                if (!AppThemeInstance.getInstance().isDarkModeTwo() && !AppThemeInstance.getInstance().isWhiteTheme()) {
                    ((TextView) findViewById(R.id.tv_preview3)).setTextColor(Color.WHITE);
                    livePreviewCountView3.setTextColor(Color.WHITE);
                    livePreviewCountView3.setCompoundDrawablePadding(5);
                    livePreviewCountView3.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), R.drawable.ic_right_arrow_white), null);
                    themeBgView3.setBackground(ResourceUtils.createGradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, themeColor, ColorUtils.setAlphaComponent(themeColor, 0.0F)));
                }
                // Carousels show at most 5 previews, while the count label shows previewTotal.
                LivePreviewCarouselAdapter previewCarouselAdapter = new LivePreviewCarouselAdapter(livePreviewList.subList(0, Math.min(5, livePreviewList.size())));
                previewCarouselAdapter.setOnItemClickListener(this);
                previewCarousel3Adapter = previewCarouselAdapter;
                livePreviewCarousel3.setPages(previewCarouselAdapter);
                // Registered only on the first style-3 update; later updates reach it through
                // previewCarousel3Adapter.
                if (!previewPageCallbackRegistered) {
                    previewPageCallbackRegistered = true;
                    livePreviewCarousel3.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                        @Override
                        public void onPageSelected(int position) {
                            super.onPageSelected(position);
                            // getRealPosition maps the pager position back to an index in the
                            // capped list; because that sublist starts at 0, the same index reads
                            // the cover from livePreviewList.
                            int selected = previewCarousel3Adapter.getRealPosition(position);
                            previewCarousel3Adapter.setSelectedPosition(selected);

                            ImageLoader.with(getContext())
                                    .placeholder(R.drawable.vc_default_image_16_9)
                                    .load(livePreviewList.get(selected).getCoverImg())
                                    .into(livePreviewImage);
                        }
                    });
                }
                livePreviewCarousel3.setInfinite(livePreviewList.size() > 1);
                // Clicking the large image opens whichever item the page callback last marked as
                // selected.
                livePreviewImage.setOnClickListener(v -> onPreviewImageClick(previewCarouselAdapter, v));
                // Shows the first preview's cover before any page selection arrives.
                ImageLoader.with(getContext())
                        .placeholder(R.drawable.vc_default_image_16_9)
                        .load(livePreviewList.get(0).getCoverImg())
                        .into(livePreviewImage);

            } else if (previewStyle == 1) {//style1
                livePreviewCountView.setText(String.format(AppContextUtils.getStringById(R.string.live_count), previewTotal));
                livePreviewLayout.setVisibility(VISIBLE);
                // The gradient behind style 1 needs the site's theme gradient switch on as well as
                // the same theme checks as style 3.
                if (SiteConfig.isThemeGradientEnabled() && !AppThemeInstance.getInstance().isDarkModeTwo() && !AppThemeInstance.getInstance().isWhiteTheme()) {
                    themeBgView.setBackground(ResourceUtils.createGradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, themeColor, ColorUtils.setAlphaComponent(themeColor, 0.0F)));
                }
                LivePreviewCarouselAdapter previewCarouselAdapter = new LivePreviewCarouselAdapter(livePreviewList.subList(0, Math.min(5, livePreviewList.size())));
                previewCarouselAdapter.setOnItemClickListener(this);
                livePreviewCarousel.setPages(previewCarouselAdapter);
                livePreviewCarousel.setInfinite(livePreviewList.size() > 1);
            } else if (previewStyle == 4) {//style4
                livePreviewCountView2.setText(String.format(AppContextUtils.getStringById(R.string.live_count), previewTotal));
                livePreviewLayout2.setVisibility(VISIBLE);
                // The list is non-empty here, so this branch is exactly one preview, shown in a
                // single horizontal row.
                if (livePreviewList.size() < 2) {
                    LiveSingleAdapter rowPreviewAdapter = new LiveSingleAdapter(livePreviewList);
                    rowPreviewAdapter.setOnItemClickListener(this::onPreviewRowItemClick);
                    previewRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                    previewRecyclerView.setAdapter(rowPreviewAdapter);
                } else {
                    // Drops the one existing decoration so the decoration added below matches the
                    // new layout; going from 2 items (grid spacing) to 3 (row spacing) would
                    // otherwise keep the grid spacing.
                    if (previewRecyclerView.getItemDecorationCount() == 1) {
                        previewRecyclerView.removeItemDecorationAt(0);
                    }
                    // Exactly two previews sit side by side in a 2-column grid with 8dp gaps;
                    // three or more scroll in one horizontal row.
                    if (livePreviewList.size() == 2) {
                        previewRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
                        if (previewRecyclerView.getItemDecorationCount() == 0) {
                            previewRecyclerView.addItemDecoration(new GridSpacingItemDecoration2(SizeUtils.dp2px(8), 0));
                        }
                        previewRecyclerView.setPadding(SizeUtils.dp2px(12), SizeUtils.dp2px(10), SizeUtils.dp2px(12), 0);
                    } else {
                        previewRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                        if (previewRecyclerView.getItemDecorationCount() == 0) {
                            previewRecyclerView.addItemDecoration(new SpaceItemDecoration(getContext()));
                        }
                        previewRecyclerView.setPadding(0, SizeUtils.dp2px(12), 0, SizeUtils.dp2px(12));
                    }

                    LiveGridAdapter gridAdapter = new LiveGridAdapter(getContext(), livePreviewList);
                    gridAdapter.setOnItemClickListener(this::onPreviewListItemClick);
                    previewRecyclerView.setAdapter(gridAdapter);
                    // 预告多于2个且没有正在直播时自动滚动
                    if ((livePreviewList.size() > 2) && (liveOnList == null || liveOnList.isEmpty())) {
                        previewScrollable = true;
                        resumeAutoScroll();
                    }
                }
            } else {
                // Any other style value uses the same size rules as style 4, but with
                // LiveHorizontalAdapter, no auto-scroll, no decoration removal and no padding for
                // three or more items.
                livePreviewCountView2.setText(String.format(AppContextUtils.getStringById(R.string.live_count), previewTotal));
                livePreviewLayout2.setVisibility(VISIBLE);
                if (livePreviewList.size() < 2) {
                    LiveSingleAdapter rowPreviewAdapter = new LiveSingleAdapter(livePreviewList);
                    rowPreviewAdapter.setOnItemClickListener(this::onPreviewGridItemClick);
                    previewRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                    previewRecyclerView.setAdapter(rowPreviewAdapter);
                } else {
                    if (livePreviewList.size() == 2) {
                        previewRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
                        if (previewRecyclerView.getItemDecorationCount() == 0) {
                            previewRecyclerView.addItemDecoration(new GridSpacingItemDecoration2(SizeUtils.dp2px(8), 0));
                        }
                        previewRecyclerView.setPadding(SizeUtils.dp2px(12), SizeUtils.dp2px(10), SizeUtils.dp2px(12), 0);
                    } else {
                        previewRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                        if (previewRecyclerView.getItemDecorationCount() == 0) {
                            previewRecyclerView.addItemDecoration(new SpaceItemDecoration(getContext()));
                        }
                    }
                    LiveHorizontalAdapter liveHorizontalAdapter = new LiveHorizontalAdapter(livePreviewList);
                    liveHorizontalAdapter.setOnItemClickListener(this::onRecommendItemClick);
                    previewRecyclerView.setAdapter(liveHorizontalAdapter);
                }
            }
        }

        if (liveOnList == null || liveOnList.isEmpty()) {
            onLiveLayout.setVisibility(GONE);
            onLiveLayout2.setVisibility(GONE);
        } else {
            // On-air style 1 lists every item in a RecyclerView; other styles use a carousel
            // capped at 5.
            if (AppFeatureConfig.getNewLiveOnListStyle() == 1) {//style 1
                onLiveCountView2.setText(String.format(AppContextUtils.getStringById(R.string.live_count), onLiveTotal));
                onLiveLayout2.setVisibility(VISIBLE);
                LiveOnLiveAdapter adapter = getLiveNewOnLiveAdapter();
                onLiveRecyclerView.setAdapter(adapter);
            } else {
                onLiveCountView.setText(String.format(AppContextUtils.getStringById(R.string.live_count), onLiveTotal));
                onLiveLayout.setVisibility(VISIBLE);
                LiveOnLiveCarouselAdapter onCarouselAdapter = new LiveOnLiveCarouselAdapter(liveOnList.subList(0, Math.min(5, liveOnList.size())));
                onCarouselAdapter.setOnItemClickListener(this);
                onLiveCarousel.setPages(onCarouselAdapter);
                // A single on-air item neither loops nor shows indicators; two or more loop with
                // indicators.
                if (liveOnList.size() == 1) {
                    onLiveCarousel.setInfinite(false);
                    onLiveCarousel.setIndicatorsVisibility(GONE);
                } else {
                    onLiveCarousel.setInfinite(true);
                    onLiveCarousel.setIndicatorsVisibility(VISIBLE);
                }
            }
        }

        if (recommendList == null || recommendList.isEmpty()) {
            recommendLayout.setVisibility(GONE);
        } else {
            recommendLayout.setVisibility(VISIBLE);
            LiveRecommendAdapter adapter = new LiveRecommendAdapter(recommendList);
            adapter.setOnItemClickListener(this::onRecommendItemClick);
            recommendRecyclerView.setAdapter(adapter);
            // Added only once, so repeated updates do not stack spacing between recommendation
            // items.
            if (recommendRecyclerView.getItemDecorationCount() == 0) {
                recommendRecyclerView.addItemDecoration(new SpaceItemDecoration(getContext()));
            }
        }

        if (channelList == null || channelList.isEmpty()) {
            channelRecyclerView.setVisibility(GONE);
        } else {
            channelRecyclerView.setVisibility(VISIBLE);
            // The rows themselves are set later by onChannelLoaded, after all channel requests
            // end.
            channelRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            loadChannelLiveLists(channelList);
        }
    }

    /**
     * Both the item and the position come from the selection stored by the style-3 page callback,
     * so the click matches the cover shown.
     */
    public final void onPreviewImageClick(LivePreviewCarouselAdapter previewCarouselAdapter, View view) {
        onItemClick(previewCarouselAdapter.getItem(previewCarouselAdapter.getSelectedPosition()), previewCarouselAdapter.getSelectedPosition());
    }

    /**
     * Opens the full preview list; the channel alias is added only when a channel exists.
     */
    private void openLivePreview() {
        Bundle bundle = new Bundle();
        if (channel != null) {
            bundle.putString("channel_alias", channel.getAlias());
        }
        // The cast requires livePreviewList to be an ArrayList or null, since Bundle stores
        // parcelable lists only as ArrayList.
        bundle.putParcelableArrayList("livePreviewList", (ArrayList<LiveNewBean>) livePreviewList);
        RouteNavigator.navigateWithBundle("/news/activity/LiveNewPreviewActivity", bundle);
    }

    /**
     * The live icon, the preview icon and all three preview count labels lead to the same preview
     * screen.
     */
    private void onLiveIconClick(View view) {
        openLivePreview();
    }

    private void onPreviewIconClick(View view) {
        openLivePreview();
    }

    private void onPreviewCountClick(View view) {
        openLivePreview();
    }

    private void onPreviewCount2Click(View view) {
        openLivePreview();
    }

    public final void onPreviewCount3Click(View view) {
        openLivePreview();
    }

    /**
     * Passes the channel bean, which may be null, and the full on-air list; the same ArrayList
     * cast rule as openLivePreview applies.
     */
    public final void onOnLiveCountClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("channel", channel);
        bundle.putParcelableArrayList("liveOnList", (ArrayList<LiveNewBean>) liveOnList);
        RouteNavigator.navigateWithBundle("/news/activity/LiveNewOnListActivity", bundle);
    }

    /**
     * Used only by on-air style 1, whose adapter holds the whole liveOnList.
     */
    private LiveOnLiveAdapter getLiveNewOnLiveAdapter() {
        LiveOnLiveAdapter adapter = new LiveOnLiveAdapter(liveOnList);
        adapter.setOnItemClickListener(this::onOnLiveItemClick);
        return adapter;
    }

    /**
     * Indexes liveOnList directly; positions match because LiveOnLiveAdapter is built from the
     * whole list, not a capped sublist.
     */
    public final void onOnLiveItemClick(BaseQuickAdapter adapter, View view, int position) {
        onItemClick(liveOnList.get(position), position);
    }

    /**
     * These four handlers differ only in which adapter is wired to them; each reads the bean at
     * the clicked position and defers to onItemClick.
     */
    public final void onPreviewGridItemClick(BaseQuickAdapter adapter, View view, int position) {
        onItemClick((LiveNewBean) adapter.getItem(position), position);
    }

    public final void onPreviewRowItemClick(BaseQuickAdapter adapter, View view, int position) {
        onItemClick((LiveNewBean) adapter.getItem(position), position);
    }

    public final void onPreviewListItemClick(BaseQuickAdapter adapter, View view, int position) {
        onItemClick((LiveNewBean) adapter.getItem(position), position);
    }

    public final void onRecommendItemClick(BaseQuickAdapter adapter, View view, int position) {
        onItemClick((LiveNewBean) adapter.getItem(position), position);
    }

    @Override
    public void onItemClick(LiveNewBean item, int position) {
        // Writes this header's channel id and name onto the bean itself before navigating; without
        // a channel the bean keeps its own values.
        if (channel != null) {
            item.setChannelId(channel.getId());
            item.setChannelName(channel.getName());
        }
        RouteNavigator.openLiveNewPage(getContext(), item);
    }

    /**
     * Called when the preview header style is 1. It hides the preview title icon, replaces the
     * title with fixed text and turns the second count label grey. The count arrow is first tinted
     * with themeColor and then re-tinted grey; since one instance is attached to both count
     * labels, both show it grey.
     */
    public final void showPreviewPlaceholder() {
        Drawable nonEmptyCountIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_live_preview_count_right);
        if (nonEmptyCountIcon != null) {
            nonEmptyCountIcon.setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP);
            livePreviewCountView.setCompoundDrawablesWithIntrinsicBounds(null, null, nonEmptyCountIcon, null);
            livePreviewCountView2.setCompoundDrawablesWithIntrinsicBounds(null, null, nonEmptyCountIcon, null);
        }
        TextView previewTitleView = findViewById(R.id.tv_preview2);
        findViewById(R.id.iv_live_preview2).setVisibility(GONE);
        previewTitleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        previewTitleView.setText("精彩直播 快来预约");
        int color = ContextCompat.getColor(getContext(), R.color.black_p40);
        if (nonEmptyCountIcon != null) {
            nonEmptyCountIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
        livePreviewCountView2.setTextColor(color);
    }

    /**
     * Starts one request per channel and stores each result on that channel's bean. An empty list
     * starts no requests, so the channel adapter is never set.
     */
    public final void loadChannelLiveLists(List<LiveChannelListBean> channelList) {
        // Shared by all requests; each finished request adds one, and the one that brings it to
        // the list size builds the adapter.
        AtomicInteger i = new AtomicInteger();
        for (LiveChannelListBean channelBean : channelList) {
            loadLiveContent(channelBean.getCode())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindLifecycle(getContext()))
                    .doFinally(() -> onChannelLoaded(i, channelList))
                    .subscribe(new Observer<NewsLiveContentResult>() {
                        @Override
                        public void onNext(NewsLiveContentResult value) {
                            // onChannelLoaded later filters channels by these stored items.
                            channelBean.setLocalLiveNewBeans(value.getList());
                        }

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failure is only logged; the bean keeps whatever items it had
                            // before, and doFinally still counts the channel.
                            e.printStackTrace();

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

    }

    /**
     * Requests the first page of up to 10 items, passing the given code as the column code, from
     * whichever platform the feature flag selects. Both branches replace any error with a new,
     * default-constructed NewsLiveContentResult, so subscribers get one value instead of an error.
     */
    public final Observable<NewsLiveContentResult> loadLiveContent(String channelId) {
        ChannelLiveListparams params = new ChannelLiveListparams();
        params.setColumnCode(channelId);
        // 从1开始
        params.setPageNum(1);
        // 每页数量为10
        params.setPageSize(10);
        if (AppFeatureConfig.isUseNewLivePlatform()) {
            return NewLivePlatformRetrofitManager.getInstance().create(NewsApiService.class)
                    .getChannelLiveList(params.getMapNotNull())
                    .subscribeOn(Schedulers.io())
                    .onErrorResumeNext(LiveNewFragmentRecycleViewHeader::fallbackLivePreview);
        } else {
            return RetrofitManager.getInstance().create(NewsApiService.class)
                    .getChannelLiveList(params.getMapNotNull())
                    .subscribeOn(Schedulers.io())
                    .onErrorResumeNext(LiveNewFragmentRecycleViewHeader::fallbackLiveRecommend);
        }
    }

    /**
     * Stands in for a failed request on the older platform; fallbackLivePreview does the same for
     * the new one.
     */
    public static ObservableSource fallbackLiveRecommend(Throwable e) throws Exception {
        return Observable.just(new NewsLiveContentResult());
    }

    public static ObservableSource fallbackLivePreview(Throwable e) throws Exception {
        return Observable.just(new NewsLiveContentResult());
    }


    /**
     * Counts one finished request. When the count equals the list size, for example on the third
     * of 3 channels, it removes channels without items and shows the rest. removeIf changes the
     * list passed in, which from updateViews is the channelList field, so that list must be
     * mutable.
     */
    public final void onChannelLoaded(AtomicInteger i, List channelList) throws Exception {
        i.addAndGet(1);
        // 所有频道请求结束后，移除没有直播的频道
        if (i.get() == channelList.size()) {
            channelList.removeIf(bean -> hasNoLocalLive((LiveChannelListBean) bean));
            LiveChannelAdapter adapter = new LiveChannelAdapter(channelList);
            channelRecyclerView.setAdapter(adapter);
        }
    }


    /**
     * True for a null or empty item list, which covers a channel whose request never stored any
     * items.
     */
    public static boolean hasNoLocalLive(LiveChannelListBean bean) {
        return bean.getLocalLiveNewBeans() == null || bean.getLocalLiveNewBeans().isEmpty();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Stops the preview row's auto-scroll only if the last update enabled it.
     */
    public void pauseAutoScroll() {
        if (previewScrollable) {
            RecyclerAutoScroller.instance.stopIfScrolling(previewRecyclerView);
        }
    }

    /**
     * Restarts the preview row's endless scroll, again only when previewScrollable is set.
     */
    public void resumeAutoScroll() {
        if (previewScrollable) {
            RecyclerAutoScroller.instance.scheduleInfiniteScroll(previewRecyclerView);
        }
    }

    /**
     * A null section result leaves the matching field at its previous value, so older data stays
     * on screen. Only hasPlayback is recomputed on every call: true when the playback result has
     * at least one item.
     */
    public void setNewsLiveMergeData(NewsLiveMergeData2 data) {
        NewsContentResult topBannerNewsRes = data.getTopBannerNewsListResult();
        NewsLiveContentResult livePreviewRes = data.getLivePreviewListResult();
        NewsLiveContentResult liveOnRes = data.getLiveOnListResult();
        NewsLiveContentResult livePlaybackRes = data.getLivePlaybackResult();
        NewsLiveContentResult liveRecommendRes = data.getLiveRecommendResult();
        LiveChannelListResult liveChannelListResult = data.getLiveChannelListResult();
        if (topBannerNewsRes != null) {
            topBannerNews = topBannerNewsRes.getList();
        }
        if (livePreviewRes != null) {
            livePreviewList = livePreviewRes.getList();
            previewTotal = livePreviewRes.getTotal();
        }
        if (liveOnRes != null) {
            liveOnList = liveOnRes.getList();
            onLiveTotal = liveOnRes.getTotal();
        }
        if (liveRecommendRes != null) {
            recommendList = liveRecommendRes.getList();
        }
        if (liveChannelListResult != null) {
            channelList = liveChannelListResult.getList();
        }
        hasPlayback = livePlaybackRes != null && livePlaybackRes.getList() != null && !livePlaybackRes.getList().isEmpty();
        // Views are rebuilt only after every field is assigned, since sections depend on each
        // other, such as auto-scroll checking liveOnList.
        updateViews();
    }

}
