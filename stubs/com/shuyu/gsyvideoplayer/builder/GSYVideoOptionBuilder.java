package com.shuyu.gsyvideoplayer.builder;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * Stand-in for GSYVideoPlayer's GSYVideoOptionBuilder: collects a video and its settings, then
 * {@link #build(GSYBaseVideoPlayer)} gives them to a player and sets the video up.
 */
public class GSYVideoOptionBuilder {

    private String mUrl;
    private String mVideoTitle;
    private String mPlayTag = "";
    private int mPlayPosition = -22;
    private boolean mCacheWithPlay;
    private boolean mThumbPlay;
    private VideoAllCallBack mVideoAllCallBack;

    public GSYVideoOptionBuilder setUrl(String url) {
        mUrl = url;
        return this;
    }

    public GSYVideoOptionBuilder setVideoTitle(String videoTitle) {
        mVideoTitle = videoTitle;
        return this;
    }

    public GSYVideoOptionBuilder setPlayTag(String playTag) {
        mPlayTag = playTag;
        return this;
    }

    public GSYVideoOptionBuilder setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
        return this;
    }

    public GSYVideoOptionBuilder setCacheWithPlay(boolean cacheWithPlay) {
        mCacheWithPlay = cacheWithPlay;
        return this;
    }

    public GSYVideoOptionBuilder setThumbPlay(boolean thumbPlay) {
        mThumbPlay = thumbPlay;
        return this;
    }

    public GSYVideoOptionBuilder setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
        return this;
    }

    public void build(GSYBaseVideoPlayer gsyVideoPlayer) {
        gsyVideoPlayer.setPlayTag(mPlayTag);
        gsyVideoPlayer.setPlayPosition(mPlayPosition);
        gsyVideoPlayer.setThumbPlay(mThumbPlay);
        gsyVideoPlayer.setVideoAllCallBack(mVideoAllCallBack);
        // Always sets up lazily, with null cache path and headers; GSYVideoPlayer's builder calls
        // setUp unless lazy set-up was asked for, and passes its own cache path and headers.
        gsyVideoPlayer.setUpLazy(mUrl, mCacheWithPlay, null, null, mVideoTitle);
    }
}
