/*
 * Groups three NewsContentResult pages (on-list, playback and preview) under one object, and any
 * of them can be replaced through its setter. No field is checked or derived, so a section that
 * was never set stays null and callers must test each getter before using it.
 */
package com.dravator.basic.dao.model.response.news;

/**
 * Server data "news live merge data"; field names are the JSON keys.
 */
public class NewsLiveMergeData {
    private NewsContentResult liveOnListResult;
    private NewsContentResult livePlaybackResult;
    private NewsContentResult livePreviewListResult;

    public NewsContentResult getLiveOnListResult() {
        return liveOnListResult;
    }

    public NewsContentResult getLivePlaybackResult() {
        return livePlaybackResult;
    }

    public NewsContentResult getLivePreviewListResult() {
        return livePreviewListResult;
    }

    public void setLiveOnListResult(NewsContentResult liveOnListResult) {
        this.liveOnListResult = liveOnListResult;
    }

    public void setLivePlaybackResult(NewsContentResult livePlaybackResult) {
        this.livePlaybackResult = livePlaybackResult;
    }

    public void setLivePreviewListResult(NewsContentResult livePreviewListResult) {
        this.livePreviewListResult = livePreviewListResult;
    }
}
