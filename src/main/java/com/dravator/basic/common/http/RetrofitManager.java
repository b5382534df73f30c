package com.dravator.basic.common.http;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Process-wide holder of the app's OkHttpClient and the retrofit built on it, from which the API
 * interfaces are made. The API calls name full URLs on the media site's host, which is also the
 * base URL here.
 */
public class RetrofitManager {
    /**
     * System property naming the content server (a base URL) that every request is sent to,
     * whatever host it names; unset, requests go to the hosts they name. Set by the tests and the
     * start command.
     */
    public static final String CONTENT_SERVER = "content.server";

    /** Header by which an API method gives the address its request goes to. */
    public static final String BASE_URL_NAME = "BaseUrlName";

    public final OkHttpClient client;
    public final Retrofit retrofit;

    /** Progress of an upload: bytes sent so far, the total, and whether it finished. */
    public interface UploadProgressCallback {
        void onProgress(long currentSize, long totalSize, boolean result);
    }

    /** Progress of a download: bytes received so far, the total, and whether it finished. */
    public interface DownloadProgressCallback {
        void onProgress(long currentSize, long totalSize, boolean result);
    }

    public static RetrofitManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static class SingletonHolder {
        public static final RetrofitManager INSTANCE = new RetrofitManager();
    }

    private RetrofitManager() {
        client = new OkHttpClient.Builder()
                .connectTimeout(10L, TimeUnit.SECONDS)
                .writeTimeout(60L, TimeUnit.SECONDS)
                .readTimeout(60L, TimeUnit.SECONDS)
                // A "BaseUrlName" header names the address to use instead of the retrofit base
                // URL: the method's own path (none for "/") and query are put after it.
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    String baseUrlName = request.header(BASE_URL_NAME);
                    if (baseUrlName == null) {
                        return chain.proceed(request);
                    }
                    HttpUrl.Builder url = HttpUrl.get(baseUrlName).newBuilder();
                    String path = request.url().encodedPath().substring(1);
                    if (!path.isEmpty()) {
                        url.addEncodedPathSegments(path);
                    }
                    for (int i = 0; i < request.url().querySize(); i++) {
                        url.addQueryParameter(request.url().queryParameterName(i), request.url().queryParameterValue(i));
                    }
                    return chain.proceed(request.newBuilder().removeHeader(BASE_URL_NAME).url(url.build()).build());
                })
                // Added last, so it sees the address the other interceptors settled on.
                .addInterceptor(new interceptor.RequestInterceptor())
                .build();
        retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl("https://www.media-site.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    public <T> T createService(Class<T> service) {
        return retrofit.create(service);
    }

    /** The same client, for callers that name whole URLs and want no more than the API made. */
    public RetrofitManager getRawClient() {
        return this;
    }

    public <T> T getService(Class<T> service) {
        return retrofit.create(service);
    }

    public <T> T createApi(Class<T> service) {
        return retrofit.create(service);
    }
}
