package com.igexin.sdk;

import android.content.Context;

/**
 * Stand-in for Getui's PushManager. Push registers nothing here: there is no client id
 * (null) and turning push on or off only records the wish.
 */
public class PushManager {

    private static final PushManager INSTANCE = new PushManager();
    private boolean pushOn = true;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** The push client id; null, as this device is registered nowhere. */
    public String getClientid(Context context) {
        return null;
    }

    public void turnOnPush(Context context) {
        pushOn = true;
    }

    public void turnOffPush(Context context) {
        pushOn = false;
    }
}
