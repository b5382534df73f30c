package com.vector.update_app;

import java.util.Map;

/** Stand-in for update_app's HttpManager: the app's own HTTP client for the version check. */
public interface HttpManager {

    /** GETs url with params and answers through callBack. */
    void asyncGet(String url, Map<String, String> params, Callback callBack);

    interface Callback {

        void onResponse(String result);

        void onError(String error);
    }
}
