package http;

import okhttp3.Response;

/**
 * Stand-in (identity SDK's HTTP library): receives the answer of a request. The body is parsed on
 * the network thread; {@link #onResponse} and {@link #onError} run on the main thread.
 */
public abstract class NetCallback<T> {

    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onError(NetRequest request, Exception e);

    public abstract void onResponse(T response);
}
