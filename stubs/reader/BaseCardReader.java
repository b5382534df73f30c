package reader;

import ble.GattClient;
import cardreader.sdk.nfc.core.device.command.exception.ReaderException;

/**
 * Stand-in (BLE ID-card reader SDK): a card reader over its GATT link. Without a connected
 * reader, reading its version fails and commands go nowhere.
 */
public class BaseCardReader {

    public final GattClient gatt;

    public BaseCardReader(GattClient gatt) {
        this.gatt = gatt;
    }

    public String readVersion() throws ReaderException {
        throw new ReaderException("reader not connected");
    }

    public void sendCommand(byte command) {
    }
}
