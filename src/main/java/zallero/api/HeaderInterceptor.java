package zallero.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Interceptor the SDK puts first on its client: the requests go on with the headers their
 * builder gave them (the "keyPreEncode" flag of encrypted bodies).
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
