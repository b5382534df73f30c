/*
 * Holds the sections of a live page: a channel list, four NewsLiveContentResult pages and a banner
 * page typed as NewsContentResult. Each NewsLiveContentResult reports an empty page through
 * noMoreData, which is true for a null or empty list. Only the on-list, playback and preview
 * sections have setters; the channel list, recommend and banner sections can only be read here.
 */
package com.dravator.basic.dao.model.response.news;

import com.dravator.basic.dao.model.response.LiveChannelListResult;

/**
 * Server data "news live merge data2"; field names are the JSON keys.
 */
public class NewsLiveMergeData2 {
    private LiveChannelListResult liveChannelListResult;
    /**
     * The section object itself can still be null, so it needs a null check before noMoreData is
     * called.
     */
    private NewsLiveContentResult liveOnListResult;
    private NewsLiveContentResult livePlaybackResult;
    private NewsLiveContentResult livePreviewListResult;
    private NewsLiveContentResult liveRecommendResult;
    private NewsContentResult topBannerNewsListResult;

    public LiveChannelListResult getLiveChannelListResult() {
        return liveChannelListResult;
    }

    public NewsLiveContentResult getLiveOnListResult() {
        return liveOnListResult;
    }

    public NewsLiveContentResult getLivePlaybackResult() {
        return livePlaybackResult;
    }

    public NewsLiveContentResult getLivePreviewListResult() {
        return livePreviewListResult;
    }

    public NewsLiveContentResult getLiveRecommendResult() {
        return liveRecommendResult;
    }

    public NewsContentResult getTopBannerNewsListResult() {
        return topBannerNewsListResult;
    }

    public void setLiveOnListResult(NewsLiveContentResult liveOnListResult) {
        this.liveOnListResult = liveOnListResult;
    }

    public void setLivePlaybackResult(NewsLiveContentResult livePlaybackResult) {
        this.livePlaybackResult = livePlaybackResult;
    }

    public void setLivePreviewListResult(NewsLiveContentResult livePreviewListResult) {
        this.livePreviewListResult = livePreviewListResult;
    }
}
