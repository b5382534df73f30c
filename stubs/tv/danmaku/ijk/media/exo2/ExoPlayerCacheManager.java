package tv.danmaku.ijk.media.exo2;

import android.content.Context;

import com.shuyu.gsyvideoplayer.cache.ICacheManager;

import java.io.File;

/**
 * Stand-in for GSYVideoPlayer's ExoPlayer cache: videos stream without a cache, so nothing is
 * ever cached and clearing has nothing to remove.
 */
public class ExoPlayerCacheManager implements ICacheManager {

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
