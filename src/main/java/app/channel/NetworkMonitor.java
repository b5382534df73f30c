/*
 * Process-wide holder for a connectivity callback that receives events for every network.
 * getInstance creates the single monitor and fills the shared static ConnectivityManager and
 * callback. register and unregister attach and detach that callback, and getNetworkCallback lets
 * callers set the listener that receives the change codes. reset drops the instance and the
 * callback so the next getInstance builds new ones; calling unregister first matters, because
 * after reset the old callback can no longer be reached for unregistering.
 */
package app.channel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;

/**
 * 网络状态监听器
 */
@SuppressLint("NewApi")
public class NetworkMonitor {
    /**
     * volatile so the double-checked creation in getInstance never hands out a partly built
     * object.
     */
    public static volatile NetworkMonitor instance = null;
    public static ConnectivityManager connectivityManager = null;
    public static ConnectivityManager.NetworkCallback networkCallback = null;
    public boolean registered = false;

    public NetworkMonitor(Context context) {
        Context globalContext = context.getApplicationContext();
        // The callback is static and survives a new instance, so it is only created after reset
        // has cleared it.
        if (networkCallback == null) {
            networkCallback = new NetworkStateCallback();
        }
        connectivityManager = (ConnectivityManager)
                globalContext.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Only the context from the first call is used; later calls return the existing monitor
     * whatever context they pass.
     */
    public static NetworkMonitor getInstance(Context context) {
        if (instance == null) {
            synchronized (NetworkMonitor.class) {
                if (instance == null) {
                    instance = new NetworkMonitor(context);
                }
            }
        }
        return instance;
    }

    public NetworkStateCallback getNetworkCallback() {
        return (NetworkStateCallback) networkCallback;
    }

    /**
     * An empty request matches every network, so the callback hears about all of them.
     */
    public void register() {
        NetworkRequest request = new NetworkRequest.Builder().build();
        connectivityManager.registerNetworkCallback(request, networkCallback);
        registered = true;
    }

    public void unregister() {
        try {
            // The registered flag keeps a second unregister from reaching the system; an
            // IllegalArgumentException from it is only logged.
            if (networkCallback != null && registered) {
                connectivityManager.unregisterNetworkCallback(networkCallback);
                registered = false;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves registered and connectivityManager unchanged.
     */
    public void reset() {
        instance = null;
        networkCallback = null;
    }
}
