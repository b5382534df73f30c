package cn.lansatec;

/**
 * Told when an SDK call fails: the module (1 face, 2 card capture, 3 id card, 4 bank card), the
 * error code, the API that failed and a detail.
 */
public interface ErrorCallback {
    void onError(int module, int code, String api, String detail);
}
