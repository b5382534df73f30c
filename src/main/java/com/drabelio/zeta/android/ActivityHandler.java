package com.drabelio.zeta.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** A handler of an SDK screen; it keeps no reference to the screen, so a delayed post does not keep it. */
public class ActivityHandler extends Handler {

    public ActivityHandler(Activity activity, Looper looper) {
        super(looper);
    }
}
