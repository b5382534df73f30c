package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Stand-in for Umeng's UMShareAPI. No platform SDK is present, so a sign-in request
 * ({@link #getPlatformInfo}) starts and then reports cancel: nobody is signed in by it.
 */
public class UMShareAPI {

    /** Action code of a user-info request. */
    public static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;
    private UMShareConfig config;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public static void setSmartEnable(boolean enable) {
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onCancel(platform, ACTION_GET_PROFILE);
            }
        });
    }

    /** Results of platform activities; none are started here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
