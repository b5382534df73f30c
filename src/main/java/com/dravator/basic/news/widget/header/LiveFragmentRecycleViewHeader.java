/*
 * A themed header for a live channel that shows a live-preview carousel, a live-now carousel and a
 * playback title. The constructor stores an optional ChannelBean and the theme color, then tints
 * the icons and count labels with that color. setNewsLiveMergeData stores the lists, server totals
 * and playback flag, and refreshViews rebuilds the carousels, hiding any section whose list is
 * missing or empty. The view itself is the item click listener for both carousels, so taps open
 * the item with channel ids when a channel was given. The count labels and icons open full-list
 * screens that receive the stored lists in a Bundle.
 */
package com.dravator.basic.news.widget.header;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ColorUtils;
import com.dravator.basic.common.utils.AppContextUtils;
import com.dravator.basic.common.utils.ResourceUtils;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.NewsLiveMergeData;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.news.R;
import com.dravator.carousel.CarouselView3;
import com.dravator.carousel.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import app.channel.RouteNavigator;

import live.ui.LiveOnAdapter;
import live.ui.LivePreviewAdapter;

/**
 * Acts as the OnItemClickListener for both carousel adapters, so every carousel tap reaches
 * onItemClick.
 */
public class LiveFragmentRecycleViewHeader extends LinearLayout implements OnItemClickListener<NewsItemBean> {

    private ConstraintLayout livePreviewLayout;
    private ConstraintLayout liveOnLayout;
    private TextView livePreviewCountView;
    private TextView liveOnCountView;
    private CarouselView3 livePreviewCarousel;
    private CarouselView3 liveOnCarousel;
    private View themeBackground;
    private TextView playbackTitleView;

    /**
     * May be null. It is forwarded to the live-on list screen and decides how items are opened.
     */
    private ChannelBean channel;

    /**
     * Read once at construction; later theme changes are not picked up by an existing header.
     */
    private int themeColor;


    private List<NewsItemBean> livePreviewList;
    private List<NewsItemBean> liveOnList;

    private int livePreviewTotal;
    private int liveOnTotal;
    private boolean hasPlayback;


    public LiveFragmentRecycleViewHeader(Context context, ChannelBean channel) {
        super(context);
        this.channel = channel;
        // Must be set before initViews, which tints views with it.
        this.themeColor = AppThemeInstance.getInstance().getThemeColor();
        View.inflate(context, R.layout.layout_live_preview_banner, this);
        initViews();
    }

    private void initViews() {
        ImageView liveIconView = (ImageView) findViewById(R.id.iv_live);
        ImageView livePreviewIconView = (ImageView) findViewById(R.id.iv_preview);
        livePreviewLayout = (ConstraintLayout) findViewById(R.id.cl_live_preview);
        liveOnLayout = (ConstraintLayout) findViewById(R.id.cl_on_live);
        livePreviewCountView = (TextView) findViewById(R.id.tv_live_preview_count);
        liveOnCountView = (TextView) findViewById(R.id.tv_on_live_count);
        livePreviewCarousel = (CarouselView3) findViewById(R.id.cv_live_preview);
        liveOnCarousel = (CarouselView3) findViewById(R.id.cv_on_live);
        themeBackground = findViewById(R.id.v_theme_bg);
        playbackTitleView = (TextView) findViewById(R.id.tv_live_playback_title);
        // The live icon, the preview icon and the preview count all open the preview list screen.
        liveIconView.setOnClickListener(this::onLiveClick);
        livePreviewIconView.setOnClickListener(this::onPreviewIconClick);
        livePreviewCountView.setOnClickListener(this::onPreviewCountClick);
        liveOnCountView.setOnClickListener(this::onLiveOnClick);
        // Each compound drawable is tinted with SRC_ATOP, which keeps the drawable's own alpha and
        // paints its visible pixels in the theme color. A drawable that fails to load is skipped
        // and the text keeps no icon.
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_playback_blue);
        if (drawable != null) {
            drawable.setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP);
            // Placed on the left side of the playback title.
            playbackTitleView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
        TextView liveOnStateView = (TextView) findViewById(R.id.tv_on_live_state);
        Drawable liveOnStateIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_on_live);
        if (liveOnStateIcon != null) {
            liveOnStateIcon.setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP);
            liveOnStateView.setCompoundDrawablesWithIntrinsicBounds(liveOnStateIcon, null, null, null);
        }
        Drawable liveOnCountIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_on_live_count_right);
        if (liveOnCountIcon != null) {
            liveOnCountIcon.setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP);
            // Placed on the right side of the live count, like the preview count icon below.
            liveOnCountView.setCompoundDrawablesWithIntrinsicBounds(null, null, liveOnCountIcon, null);
        }
        liveOnCountView.setTextColor(themeColor);
        Drawable previewCountIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_live_preview_count_right);
        if (previewCountIcon != null) {
            previewCountIcon.setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP);
            livePreviewCountView.setCompoundDrawablesWithIntrinsicBounds(null, null, previewCountIcon, null);
        }
        livePreviewCountView.setTextColor(themeColor);
        ((ImageView) findViewById(R.id.iv_on_live_state)).setColorFilter(themeColor);
        ((ImageView) findViewById(R.id.iv_live_playback_title_bg)).setColorFilter(themeColor);
        ((ImageView) findViewById(R.id.iv_preview)).setColorFilter(themeColor);
    }

    private void onLiveClick(View v) {
        openLivePreviewList();
    }

    private void onPreviewIconClick(View v) {
        openLivePreviewList();
    }

    private void onPreviewCountClick(View v) {
        openLivePreviewList();
    }

    private void onLiveOnClick(View v) {
        Bundle bundle = new Bundle();
        // The channel is passed along even when it is null.
        bundle.putParcelable("channel", channel);
        bundle.putParcelableArrayList("liveOnList", (ArrayList<? extends Parcelable>) liveOnList);
        RouteNavigator.navigateWithBundle("/news/activity/LiveOnListActivity", bundle);
    }

    /**
     * Without a channel, the item opens plainly. With one, it opens with the channel's id and
     * name, and null is passed for the third argument.
     */
    @Override
    public void onItemClick(NewsItemBean itemBean, int position) {
        if (channel == null) {
            RouteNavigator.openNewsItem(getContext(), itemBean);
        } else {
            RouteNavigator.openNewsItemWithChannelIds(getContext(), itemBean, null, this.channel.getId(), this.channel.getName());
        }
    }


    /**
     * Rebuilds both carousels with new adapters on every call, using the current field values.
     */
    private void refreshViews() {
        if (hasPlayback) {
            playbackTitleView.setVisibility(VISIBLE);
        } else {
            playbackTitleView.setVisibility(GONE);
        }
        if (livePreviewList != null && !livePreviewList.isEmpty()) {
            livePreviewCountView.setText(String.format(AppContextUtils.getStringById(R.string.live_count), livePreviewTotal));
            livePreviewLayout.setVisibility(View.VISIBLE);
            // The gradient is drawn only when the site flag is on and the theme is neither
            // dark-mode-two nor white; otherwise the background is left as it was. The gradient
            // runs from the opaque theme color at the top to the same color with zero alpha at the
            // bottom.
            if (SiteConfig.isLiveHeaderGradientEnabled() && !AppThemeInstance.getInstance().isDarkModeTwo() && !AppThemeInstance.getInstance().isWhiteTheme()) {
                themeBackground.setBackground(ResourceUtils.createGradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, themeColor, ColorUtils.setAlphaComponent(themeColor, 0.0f)));
            }
            // At most five items are shown: for example, 8 items give subList(0, 5).
            LivePreviewAdapter livePreviewAdapter = new LivePreviewAdapter(livePreviewList.subList(0, Math.min(5, livePreviewList.size())));
            livePreviewAdapter.setOnItemClickListener(this);
            livePreviewCarousel.setPages(livePreviewAdapter);
            // Loops only when there is more than one preview; a single preview stays still. The
            // full list size decides this, not the five-item cap.
            livePreviewCarousel.setInfinite(livePreviewList.size() > 1);
        } else {
            livePreviewLayout.setVisibility(View.GONE);
        }


        if (liveOnList != null && !liveOnList.isEmpty()) {
            liveOnCountView.setText(String.format(AppContextUtils.getStringById(R.string.live_count), liveOnTotal));
            liveOnLayout.setVisibility(View.VISIBLE);

            LiveOnAdapter liveOnAdapter = new LiveOnAdapter(liveOnList.subList(0, Math.min(5, liveOnList.size())));
            liveOnAdapter.setOnItemClickListener(this);
            liveOnCarousel.setPages(liveOnAdapter);
            // A single live item disables looping and hides the page indicators; two or more turn
            // both back on.
            if (liveOnList.size() == 1) {
                liveOnCarousel.setInfinite(false);
                liveOnCarousel.setIndicatorsVisibility(View.GONE);
            } else {
                liveOnCarousel.setInfinite(true);
                liveOnCarousel.setIndicatorsVisibility(View.VISIBLE);
            }
        } else {
            liveOnLayout.setVisibility(View.GONE);
        }


    }

    private void openLivePreviewList() {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("livePreviewList", (ArrayList<? extends Parcelable>) livePreviewList);
        RouteNavigator.navigateWithBundle("/news/activity/LivePreviewActivity", bundle);
    }

    /**
     * Lists and totals are replaced only by non-null results, so a null result keeps the previous
     * list and total; the playback flag is recomputed on every call.
     */
    public void setNewsLiveMergeData(NewsLiveMergeData newsLiveMergeData) {
        NewsContentResult livePreviewListResult = newsLiveMergeData.getLivePreviewListResult();
        NewsContentResult liveOnListResult = newsLiveMergeData.getLiveOnListResult();
        NewsContentResult livePlaybackResult = newsLiveMergeData.getLivePlaybackResult();

        if (livePreviewListResult != null) {
            livePreviewList = livePreviewListResult.getList();
            livePreviewTotal = livePreviewListResult.getTotal();
        }

        if (liveOnListResult != null) {
            liveOnList = liveOnListResult.getList();
            liveOnTotal = liveOnListResult.getTotal();
        }

        // True only when the playback result exists and carries a non-empty list; any other case
        // hides the playback title.
        hasPlayback = livePlaybackResult != null && livePlaybackResult.getList() != null && !livePlaybackResult.getList().isEmpty();

        refreshViews();
    }
}
