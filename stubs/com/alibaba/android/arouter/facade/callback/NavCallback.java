package com.alibaba.android.arouter.facade.callback;

import com.alibaba.android.arouter.facade.Postcard;

/**
 * Stand-in for ARouter's NavCallback: a {@link NavigationCallback} where only
 * {@link #onArrival(Postcard)} must be written; the other events do nothing.
 */
public abstract class NavCallback implements NavigationCallback {

    @Override
    public void onFound(Postcard postcard) {
    }

    @Override
    public void onLost(Postcard postcard) {
    }

    @Override
    public abstract void onArrival(Postcard postcard);

    @Override
    public void onInterrupt(Postcard postcard) {
    }
}
