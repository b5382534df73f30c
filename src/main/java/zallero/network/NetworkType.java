package zallero.network;

/**
 * The kind of network the device is on, as the identity SDK reports it to its server (by name).
 */
public enum NetworkType {
    NETWORK_WIFI,
    NETWORK_4G,
    NETWORK_3G,
    NETWORK_2G,
    NETWORK_UNKNOWN,
    NETWORK_NO
}
