package interceptor;

import com.dravator.basic.common.http.RetrofitManager;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Sends each request to the content server that the app's setting
 * {@link RetrofitManager#CONTENT_SERVER} names, as the app's own client does; unset, the request
 * goes to the host it names.
 */
public class RequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        String server = System.getProperty(RetrofitManager.CONTENT_SERVER);
        if (server == null) {
            return chain.proceed(chain.request());
        }
        HttpUrl to = HttpUrl.get(server);
        HttpUrl url = chain.request().url().newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build();
        return chain.proceed(chain.request().newBuilder().url(url).build());
    }
}
