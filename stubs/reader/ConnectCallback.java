package reader;

/**
 * Stand-in (BLE ID-card reader SDK): passes a change of the GATT link on to the reader's
 * listener.
 */
public class ConnectCallback {

    public final CardReader reader;

    public ConnectCallback(CardReader reader) {
        this.reader = reader;
    }

    public void onConnectionChanged(boolean connected) {
        if (reader.listener != null) {
            reader.listener.onConnectionChanged(connected);
        }
    }
}
