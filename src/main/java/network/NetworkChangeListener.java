package network;

/**
 * Told when the network changes. Codes as {@code app.channel.NetworkStateCallback} sends them:
 * 0 available, 1 lost, 2 validated Wi-Fi, 3 validated other transport.
 */
public interface NetworkChangeListener {
    void onNetworkChanged(int networkType);
}
