/*
 * A list header that shows two carousels, upcoming live previews and lives in progress, plus a
 * playback title. setNewsLiveMergeData stores the lists, server totals and the playback flag, then
 * refreshViews rebuilds each section. A section is hidden when its list is missing or empty. Each
 * carousel shows at most the first five items, while its count label shows the server total.
 * Tapping the preview icon or preview count opens the preview list screen, and tapping the live
 * count opens the live-on list; each screen receives the full stored list in a Bundle.
 */
package com.dravator.basic.news.widget.header;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dravator.basic.common.utils.AppContextUtils;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.NewsLiveMergeData;
import com.dravator.basic.news.R;
import com.dravator.carousel.CarouselView3;

import java.util.ArrayList;
import java.util.List;

import app.channel.RouteNavigator;

import live.LiveOnCarouselAdapter;
import live.ui.LivePreviewAdapter;

public class LJLiveFragmentRecycleViewHeader extends LinearLayout {
    private ConstraintLayout livePreviewLayout;
    private ConstraintLayout liveOnLayout;
    private TextView livePreviewCountView;
    private TextView liveOnCountView;
    private CarouselView3 livePreviewCarousel;
    private CarouselView3 liveOnCarousel;
    private TextView playbackTitleView;

    /**
     * Replaced only when the matching result is non-null, so a null result keeps the previous list
     * and total.
     */
    private List<NewsItemBean> livePreviewList;
    private List<NewsItemBean> liveOnList;

    /**
     * Server totals shown in the count labels; they can be larger than the number of items carried
     * in the lists.
     */
    private int livePreviewTotal;
    private int liveOnTotal;
    private boolean hasPlayback;

    public LJLiveFragmentRecycleViewHeader(Context context) {
        super(context);
        View.inflate(context, R.layout.layout_live_preview_banner_lj, this);
        initViews();
    }

    private void initViews() {
        ImageView livePreviewIconView = (ImageView) findViewById(R.id.iv_preview);
        livePreviewLayout = (ConstraintLayout) findViewById(R.id.cl_live_preview);
        liveOnLayout = (ConstraintLayout) findViewById(R.id.cl_on_live);
        livePreviewCountView = (TextView) findViewById(R.id.tv_live_preview_count);
        liveOnCountView = (TextView) findViewById(R.id.tv_on_live_count);
        livePreviewCarousel = (CarouselView3) findViewById(R.id.cv_live_preview);
        liveOnCarousel = (CarouselView3) findViewById(R.id.cv_on_live);
        playbackTitleView = (TextView) findViewById(R.id.tv_live_playback_title);

        // The preview icon and the preview count both open the preview list screen.
        livePreviewIconView.setOnClickListener(this::onPreviewClick);
        livePreviewCountView.setOnClickListener(this::onPreviewCountClick);
        liveOnCountView.setOnClickListener(this::onLiveOnClick);
    }

    private void onPreviewClick(View v) {
        openLivePreviewList();
    }

    private void onPreviewCountClick(View v) {
        openLivePreviewList();
    }

    private void onLiveOnClick(View v) {
        Bundle bundle = new Bundle();
        // The cast needs the stored list to be an ArrayList at runtime. The full list is sent, not
        // just the five shown.
        bundle.putParcelableArrayList("liveOnList", (ArrayList<? extends Parcelable>) liveOnList);
        RouteNavigator.navigateWithBundle("/news/activity/LiveOnListActivity", bundle);
    }

    private void onLivePreviewItemClick(NewsItemBean itemBean, int position) {
        RouteNavigator.openNewsItem(getContext(), itemBean);
    }

    private void onLiveOnItemClick(NewsItemBean itemBean, int position) {
        RouteNavigator.openNewsItem(getContext(), itemBean);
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

            // At most five items are shown: a list of 8 gives subList(0, 5), and a list of 3 gives
            // subList(0, 3). The sublist is a view backed by the stored list.
            LivePreviewAdapter livePreviewAdapter = new LivePreviewAdapter(livePreviewList.subList(0, Math.min(5, livePreviewList.size())));
            livePreviewAdapter.setOnItemClickListener(this::onLivePreviewItemClick);
            livePreviewCarousel.setPages(livePreviewAdapter);

            // Looping is only switched off here; with more items, the carousel keeps whatever
            // setting it already had.
            if (livePreviewList.size() == 1) {
                livePreviewCarousel.setInfinite(false);
            }
        } else {
            livePreviewLayout.setVisibility(View.GONE);
        }

        if (liveOnList != null && !liveOnList.isEmpty()) {
            liveOnCountView.setText(String.format(AppContextUtils.getStringById(R.string.live_count), liveOnTotal));
            liveOnLayout.setVisibility(View.VISIBLE);

            // The live-on carousel uses the same five-item cap but never changes its looping
            // setting.
            LiveOnCarouselAdapter liveOnCarouselAdapter = new LiveOnCarouselAdapter(liveOnList.subList(0, Math.min(5, liveOnList.size())));
            liveOnCarouselAdapter.setOnItemClickListener(this::onLiveOnItemClick);
            liveOnCarousel.setPages(liveOnCarouselAdapter);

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
     * Lists and totals follow the null rules on the fields, but the playback flag is recomputed on
     * every call.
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
