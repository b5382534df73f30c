/*
 * Checks off the main thread whether a URL answers an HTTP HEAD request with a status from 100 to
 * 399. isUrlReachable does the blocking check and turns every exception into false. checkUrl runs
 * it on the io scheduler and delivers the result to the callback on the Android main thread.
 */
package app.channel;

import java.net.HttpURLConnection;
import java.net.URL;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class UrlChecker {

    public static Boolean isUrlReachable(String urlStr) {
        try {
            URL url = new URL(urlStr);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setUseCaches(false);
            connection.setInstanceFollowRedirects(true);
            // The connect phase and the read phase are each capped at 2000 ms.
            connection.setConnectTimeout(2000);
            connection.setReadTimeout(2000);
            connection.setRequestMethod("HEAD");

            try {
                connection.connect();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

            int responseCode = connection.getResponseCode();
            // Any code from 100 to 399 counts as reachable, so a 3xx response that is not followed
            // still returns true. A 404 or 500 returns false.
            if (responseCode >= 100 && responseCode < 400) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The callback gets one result: the check's value through onNext, or false through onError.
     */
    public static void checkUrl(String url, UrlCheckCallback callback) {
        Observable.just(url)
            .map(UrlChecker::isUrlReachable)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<Boolean>() {
                @Override
                public void onNext(Boolean t) {
                    callback.onResult(t);
                }

                @Override
                public void onError(Throwable e) {
                    callback.onResult(false);
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onSubscribe(Disposable d) {

                }
            });
    }

    public interface UrlCheckCallback {
        void onResult(boolean isReachable);
    }
}
