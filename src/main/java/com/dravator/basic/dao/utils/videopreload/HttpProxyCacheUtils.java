package com.dravator.basic.dao.utils.videopreload;

import android.content.Context;

/**
 * The video preload proxy of the app: hands out the address a player should open for a video.
 * No local caching server runs here, so the address is the video's own URL.
 */
public class HttpProxyCacheUtils {

    private static HttpProxyCacheUtils proxy;

    public static synchronized HttpProxyCacheUtils getProxy(Context context) {
        if (proxy == null) {
            proxy = new HttpProxyCacheUtils();
        }
        return proxy;
    }

    /** The address to play {@code url} from; {@code allowCachedFileUri} has no cache to use. */
    public String getProxyUrl(String url, boolean allowCachedFileUri) {
        return url;
    }
}
