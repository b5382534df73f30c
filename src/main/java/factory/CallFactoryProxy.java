package factory;

import com.dravator.basic.common.http.RetrofitManager;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * A call factory that lets a client choose each request's address before the call is made:
 * {@link #getNewUrl} gets the base URL the request names in its "BaseUrlName" header (null when
 * it names none) and the request; the call goes to the address it returns, without that header.
 */
public abstract class CallFactoryProxy implements Call.Factory {
    private final Call.Factory delegate;

    public CallFactoryProxy(Call.Factory delegate) {
        this.delegate = delegate;
    }

    @Override
    public Call newCall(Request request) {
        HttpUrl url = getNewUrl(request.header(RetrofitManager.BASE_URL_NAME), request);
        return delegate.newCall(request.newBuilder().removeHeader(RetrofitManager.BASE_URL_NAME).url(url).build());
    }

    /** The address the request goes to. */
    public abstract HttpUrl getNewUrl(String newBaseUrl, Request original);
}
