package reader;

/**
 * Stand-in (BLE ID-card reader SDK): hears the reader's link and the data it reads from a card
 * (type 2: the card's identity data).
 */
public interface CardListener {
    void onConnectionChanged(boolean connected);

    void onDisconnected(boolean disconnected);

    void onDataReceived(boolean success, int type, byte[] data, byte[] extra);
}
