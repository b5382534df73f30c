/*
 * Keeps the Application from the first getInstance call and asks ConnectivityManager about the
 * active network on every isNetworkAvailable call, holding no other state.
 */
package com.dravator.xinhuasdk.base;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Answers whether the device has a connected network, asking ConnectivityManager at each call.
 */
public class NetStatusMonitor {

    private static NetStatusMonitor instance;
    private final Application application;

    private NetStatusMonitor(Application application) {
        this.application = application;
    }

    /**
     * Later calls ignore their argument and return the first instance.
     */
    public static synchronized NetStatusMonitor getInstance(Application application) {
        if (instance == null) {
            instance = new NetStatusMonitor(application);
        }
        return instance;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager manager =
                (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // False when there is no active network or when it is not yet connected.
        return info != null && info.isConnected();
    }
}
