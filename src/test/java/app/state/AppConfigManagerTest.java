/*
 * Checks that fetching the remote app config leaves the cached config unchanged when the server
 * answers 200 with an HTML page. The test first seeds the cache. It then starts a local HTTP
 * server, points the content-server system property at it, and makes RxJava's IO scheduler run
 * inline. After the fetch it drains the main looper, and the finally block restores the property,
 * the scheduler hooks and the server before the cache is asserted.
 */
package app.state;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.common.utils.SpCache;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class AppConfigManagerTest {

    /** A config answer that is no JSON object (a busy page) leaves the last good config in the cache. */
    @Test
    public void answerThatIsNoConfigKeepsTheCachedOne() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SpCache.putString2(context, "appConfig", "{\"canDeleteComment\":true}");
        // Port 0 lets the OS pick a free port; the base URL below reads the chosen port back from
        // getAddress.
        HttpServer busy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        busy.createContext("/", exchange -> {
            byte[] page = "<html>busy</html>".getBytes();
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        busy.start();
        // Saved so the finally block can restore the previous value, or clear the property when
        // there was none.
        String server = System.getProperty(RetrofitManager.CONTENT_SERVER);
        System.setProperty(RetrofitManager.CONTENT_SERVER, "http://127.0.0.1:" + busy.getAddress().getPort() + "/");
        // Trampoline runs IO-scheduled work on the calling thread, so the request completes inside
        // fetchRemoteConfig instead of on a background thread.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            AppConfigManager.fetchRemoteConfig(context);
            // Runs any work the fetch posted to the main thread, so a cache write, if one
            // happened, would land before the assertion.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            RxJavaPlugins.reset();
            if (server == null) {
                System.clearProperty(RetrofitManager.CONTENT_SERVER);
            } else {
                System.setProperty(RetrofitManager.CONTENT_SERVER, server);
            }
            busy.stop(0);
        }
        assertEquals("{\"canDeleteComment\":true}", SpCache.getString(context, "appConfig"));
    }
}
