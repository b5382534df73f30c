package net.dravator.miniprogram.http;

import io.reactivex.Flowable;
import java.util.Map;

/**
 * Stand-in for the mini-program SDK's request hook: the app gives the SDK an object that fetches
 * a url with the given headers.
 */
public interface IHttpRequester {
    Flowable<?> get(String url, Map<String, String> headers);
}
