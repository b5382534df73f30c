package zallero.api;

import cn.obdavio.sdk.zallero.net.bean.resp.BaseResp;
import http.NetCallback;
import http.NetRequest;
import okhttp3.Response;
import zallero.callback.ResultCallback;
import zallero.util.JsonCodec;

/**
 * Reads a verification server answer as JSON of the given type and hands it on with its message
 * and result code; a request that failed, or an empty answer, goes on as {@code onError}.
 */
public class JsonCallback<T extends BaseResp> extends NetCallback<T> {

    public final ResultCallback<T> callback;
    public final Class<T> type;

    public JsonCallback(ResultCallback<T> callback, Class<T> type) {
        this.callback = callback;
        this.type = type;
    }

    @Override
    public T parseNetworkResponse(Response response) throws Exception {
        T answer = JsonCodec.obtain().fromJson(response.body().string(), type);
        if (answer == null) {
            // An empty answer counts as a failed request.
            throw new java.io.IOException("empty answer");
        }
        return answer;
    }

    @Override
    public void onError(NetRequest request, Exception e) {
        callback.onError(request, e);
    }

    @Override
    public void onResponse(T response) {
        callback.onResult(response, response.getRetMessage(), response.getRetCode());
    }
}
