package com.shuyu.gsyvideoplayer.cache;

/**
 * Stand-in for GSYVideoPlayer's CacheFactory: which video cache class is in use.
 */
public final class CacheFactory {

    private static Class<? extends ICacheManager> sICacheManager;

    private CacheFactory() {
    }

    public static void setCacheManager(Class<? extends ICacheManager> cacheManager) {
        sICacheManager = cacheManager;
    }

    /** A new instance of the cache class in use ({@link ProxyCacheManager} until one is set). */
    public static ICacheManager getCacheManager() {
        if (sICacheManager == null) {
            sICacheManager = ProxyCacheManager.class;
        }
        try {
            return sICacheManager.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
