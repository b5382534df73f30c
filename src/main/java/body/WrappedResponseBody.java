package body;

import com.dravator.basic.common.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;

/**
 * A response body that reads through to the body it wraps. Its one caller gives no progress
 * callback, so none is told.
 */
public class WrappedResponseBody extends ResponseBody {
    private final ResponseBody body;

    public WrappedResponseBody(ResponseBody body, RetrofitManager.DownloadProgressCallback callback) {
        this.body = body;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        return body.source();
    }
}
