package http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Stand-in (identity SDK's HTTP library): a built request, with its own timeouts, run on the
 * client given to {@link NetClient#init}; error callbacks receive the one that failed.
 */
public class NetRequest {

    private final PostStringBuilder builder;
    private long connTimeOut;
    private long readTimeOut;
    private long writeTimeOut;

    NetRequest(PostStringBuilder builder) {
        this.builder = builder;
    }

    public NetRequest connTimeOut(long millis) {
        connTimeOut = millis;
        return this;
    }

    public NetRequest readTimeOut(long millis) {
        readTimeOut = millis;
        return this;
    }

    public NetRequest writeTimeOut(long millis) {
        writeTimeOut = millis;
        return this;
    }

    /** Sends the request; the callback hears the answer (parsed on the network thread). */
    public <T> void execute(final NetCallback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        Request request;
        try {
            Request.Builder rb = new Request.Builder().url(builder.url)
                    .post(RequestBody.create(builder.content, builder.mediaType));
            for (Map.Entry<String, String> header : builder.headers.entrySet()) {
                rb.addHeader(header.getKey(), header.getValue());
            }
            if (builder.tag != null) {
                rb.tag(builder.tag);
            }
            request = rb.build();
        } catch (IllegalArgumentException e) {
            main.post(() -> callback.onError(NetRequest.this, e));
            return;
        }
        OkHttpClient.Builder cb = NetClient.client.newBuilder();
        if (connTimeOut > 0) {
            cb.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
        }
        if (readTimeOut > 0) {
            cb.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
        }
        if (writeTimeOut > 0) {
            cb.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
        }
        cb.build().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onError(NetRequest.this, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("request failed, response's code is : " + response.code());
                    }
                    final T result = callback.parseNetworkResponse(response);
                    main.post(() -> callback.onResponse(result));
                } catch (Exception e) {
                    main.post(() -> callback.onError(NetRequest.this, e));
                } finally {
                    response.close();
                }
            }
        });
    }
}
