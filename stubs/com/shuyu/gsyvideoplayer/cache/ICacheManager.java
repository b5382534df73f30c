package com.shuyu.gsyvideoplayer.cache;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for GSYVideoPlayer's ICacheManager: a video cache.
 */
public interface ICacheManager {

    boolean hadCached();

    void clearCache(Context context, File cacheDir, String url);

    void release();
}
