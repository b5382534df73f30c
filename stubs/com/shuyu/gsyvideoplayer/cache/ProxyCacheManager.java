package com.shuyu.gsyvideoplayer.cache;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for GSYVideoPlayer's ProxyCacheManager, the cache class in use until one is set:
 * videos stream without a cache, so nothing is ever cached and clearing has nothing to remove.
 */
public class ProxyCacheManager implements ICacheManager {

    @Override
    public boolean hadCached() {
        return false;
    }

    @Override
    public void clearCache(Context context, File cacheDir, String url) {
    }

    @Override
    public void release() {
    }
}
