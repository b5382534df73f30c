package reader;

import ble.GattClient;
import cardreader.sdk.nfc.core.device.command.exception.ReaderException;
import command.CardCommand;

/**
 * Stand-in (BLE ID-card reader SDK): the ID-card reader, with the command set of each card mode
 * (1..7; none known until a card is read) and its listener.
 */
public class CardReader extends BaseCardReader {

    public int mode;
    public CardCommand cmd1;
    public CardCommand cmd2;
    public CardCommand cmd3;
    public CardCommand cmd4;
    public CardCommand cmd5;
    public CardCommand cmd6;
    public CardCommand cmd7;
    public CardListener listener;

    /** The reader's session with the card; none is open without a reader. */
    public final Session session = new Session();

    public CardReader(GattClient gatt) {
        super(gatt);
    }

    /** Stops reading; without a connected reader nothing runs. */
    public void stop() throws ReaderException {
    }

    /** The reader's session with the card: releasing it frees nothing here. */
    public static class Session {
        public void release() throws ReaderException {
        }
    }
}
