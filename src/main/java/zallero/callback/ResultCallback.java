package zallero.callback;

import http.NetRequest;

/**
 * Receives the answer of an identity-SDK server request: {@link #onResult} with the parsed
 * answer, its message and its result code (0 is success), or {@link #onError} when the request
 * itself failed.
 * <p>
 * Subclasses override either name of each: {@code onResult} passes on to {@code onResponse}, and
 * {@code onError} to {@code onFailure}.
 */
public abstract class ResultCallback<T> {

    public void onResult(T data, String message, int code) {
        onResponse(data, message, code);
    }

    public void onResponse(T data, String message, int code) {
    }

    public void onError(NetRequest request, Exception e) {
        onFailure(request, e);
    }

    public void onFailure(NetRequest request, Exception e) {
    }
}
