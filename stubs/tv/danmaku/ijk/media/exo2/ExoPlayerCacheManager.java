package tv.danmaku.ijk.media.exo2;

import com.shuyu.gsyvideoplayer.cache.ProxyCacheManager;

/**
 * Stand-in for GSYVideoPlayer's ExoPlayer cache: videos stream without a cache, so, like the
 * default {@link ProxyCacheManager}, nothing is ever cached and clearing has nothing to remove.
 */
public class ExoPlayerCacheManager extends ProxyCacheManager {
}
