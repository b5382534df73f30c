package zallero.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Second interceptor the SDK puts on its client; requests pass through it unchanged.
 */
public class RecyclerAdapter implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
