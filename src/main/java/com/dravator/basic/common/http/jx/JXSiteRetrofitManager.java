/*
 * Builds one OkHttp client and one Retrofit instance when the singleton is first created, and
 * makes service proxies from them. On the way out, a request passes through RequestInterceptor and
 * then through any extra interceptor given to initWithInterceptor. At network level, the Stetho
 * interceptor calls into wrapResponse, which wraps each body in WrappedResponseBody. The call
 * factory can rewrite a request URL by swapping a fixed site prefix for a new base URL. Calling
 * initWithInterceptor again replaces both public fields, but proxies made earlier stay bound to
 * the old Retrofit.
 */
package com.dravator.basic.common.http.jx;

import android.text.TextUtils;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import body.WrappedResponseBody;
import factory.CallFactoryProxy;
import interceptor.RequestInterceptor;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class JXSiteRetrofitManager {
    public Retrofit retrofit;
    public OkHttpClient client;

    /**
     * The holder's static field is set when the holder class is first initialized, and the JVM
     * makes that step thread-safe.
     */
    public static JXSiteRetrofitManager getInstance() {
        return JXSiteRetrofitManager.SingletonHolder.get();
    }

    public static class SingletonHolder {
        public static final JXSiteRetrofitManager INSTANCE = new JXSiteRetrofitManager();

        public static JXSiteRetrofitManager get() {
            return INSTANCE;
        }
    }


    /**
     * Because init runs here, client and retrofit are already built before any caller can reach
     * the instance.
     */
    private JXSiteRetrofitManager() {
        init();
    }

    /**
     * The proxy is bound to whichever Retrofit the field holds at the time of this call.
     */
    public <T> T createService(Class<T> clz) {
        return retrofit.create(clz);
    }

    public final void init() {
        initWithInterceptor(null);
    }

    public final void initWithInterceptor(Interceptor interceptor) {
        // With only HTTP/1.1 listed, OkHttp does not negotiate HTTP/2 with servers.
        ArrayList<Protocol> protocols = new ArrayList<Protocol>() {{
            add(Protocol.HTTP_1_1);
        }};

        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addNetworkInterceptor(new StethoInterceptor()) //打印拦截log
                .addNetworkInterceptor(chain -> wrapResponse(chain))
                .addInterceptor(new RequestInterceptor())
                .protocols(protocols)
                .connectTimeout(10L, TimeUnit.SECONDS)//设置连接超时时间
                .writeTimeout(60L, TimeUnit.SECONDS) //设置写的超时时间
                .readTimeout(60L, TimeUnit.SECONDS) //设置读取超时时间
                .retryOnConnectionFailure(true);

        // Added after RequestInterceptor, so on the way out it sees the request as that
        // interceptor left it.
        if (interceptor != null) {
            builder.addInterceptor(interceptor);
        }
        client = builder.build();

        //创建retrofit对象
        retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl("https://www.news-site.example/")
                .callFactory(new CallFactoryProxy(client) {
                    @Override
                    public HttpUrl getNewUrl(String newBaseUrl, Request original) {
                        if (!TextUtils.isEmpty(newBaseUrl)) {
                            return HttpUrl.get(original.url().toString().replace("https://www.media-site.example/", newBaseUrl));
                        }
                        return original.url();
                    }
                })
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();

    }

    /**
     * Registered as a network interceptor, so it wraps the body that comes off the connection.
     */
    public final Response wrapResponse(Interceptor.Chain chain) throws IOException {
        Response originalResponse = chain.proceed(chain.request());
        return originalResponse.newBuilder()
                .body(new WrappedResponseBody(originalResponse.body(), null))
                .build();
    }
}
