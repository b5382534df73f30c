package com.geetest.onelogin;

import android.os.Handler;
import android.os.Looper;

import com.geetest.onelogin.config.AuthRegisterViewConfig;
import com.geetest.onelogin.config.OneLoginThemeConfig;
import com.geetest.onelogin.listener.AbstractOneLoginListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Geetest OneLogin's OneLoginHelper. There is no carrier SDK here, so a token
 * request always answers a failed result ({@code status} 500 with an {@code errorCode}); no auth
 * page is shown and nobody is logged in by it.
 */
public class OneLoginHelper {

    private static final OneLoginHelper INSTANCE = new OneLoginHelper();
    private final Map<String, AuthRegisterViewConfig> registerViews = new HashMap<>();

    public static OneLoginHelper with() {
        return INSTANCE;
    }

    public OneLoginHelper addOneLoginRegisterViewConfig(String id, AuthRegisterViewConfig config) {
        registerViews.put(id, config);
        return this;
    }

    public void requestToken(OneLoginThemeConfig config, final AbstractOneLoginListener listener) {
        final JSONObject result = new JSONObject();
        try {
            result.put("status", 500);
            result.put("errorCode", "-20200");
            result.put("msg", "one-click login is not available");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(result);
            }
        });
    }

    public void stopLoading() {
    }

    /** Closes the auth page (none is shown here) and forgets the custom views. */
    public void dismissAuthActivity() {
        registerViews.clear();
    }
}
