package app.channel;

import java.net.HttpURLConnection;
import java.net.URL;

import background.IoSchedulerProvider;
import mainthread.MainSchedulerProvider;
import reactive.EventStream;
import reactive.ResultObserver;
import subscription.StreamHandle;

public class UrlChecker {

    /**
     * Blocking HEAD request, so on Android it has to run off the main thread. Connect and read
     * each time out after 2 seconds, and redirects are followed. Any exception yields false.
     */
    public static Boolean isUrlReachable(String urlStr) {
        try {
            URL url = new URL(urlStr);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setUseCaches(false);
            connection.setInstanceFollowRedirects(true);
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
            // Only 1xx–3xx count as reachable: 200 or 304 give true, 404 or 500 give false.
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
     * The check runs on the io scheduler and the callback runs on the main thread. A stream error
     * is reported as unreachable.
     */
    public static void checkUrl(String url, UrlCheckCallback callback) {
        EventStream.of(url)
            .map(UrlChecker::isUrlReachable)
            .runOn(IoSchedulerProvider.io())
            .deliverOn(MainSchedulerProvider.mainThread())
            .subscribe(new ResultObserver<Boolean>() {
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
                public void onSubscribe(StreamHandle d) {

                }
            });
    }

    public interface UrlCheckCallback {
        void onResult(boolean isReachable);
    }
}
