package reader;

import ble.GattClient;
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

    public CardReader(GattClient gatt) {
        super(gatt);
    }
}
