/*
 * Converts system network callbacks into integer codes for a single NetworkChangeListener: 0 when
 * a network becomes available, 1 when one is lost, 2 when a validated network uses Wi-Fi, and 3
 * when a validated network uses any other transport. Each event is dropped when no listener is
 * set.
 */
package app.channel;

import android.annotation.SuppressLint;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import network.NetworkChangeListener;

/**
 * 网络状态回调
 */
@SuppressLint("NewApi")
public class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    public NetworkChangeListener listener;

    public void setListener(NetworkChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAvailable(Network network) {
        super.onAvailable(network);
        if (listener != null) {
            listener.onNetworkChanged(0);
        }
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities);
        // Only validated networks report a code, so a connection that has not passed validation
        // sends neither 2 nor 3.
        if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                if (listener != null) {
                    listener.onNetworkChanged(2);
                }
            } else {
                if (listener != null) {
                    listener.onNetworkChanged(3);
                }
            }
        }
    }

    @Override
    public void onLost(Network network) {
        // Any lost network sends 1, even if another network is still connected.
        super.onLost(network);
        if (listener != null) {
            listener.onNetworkChanged(1);
        }
    }
}
