package command;

import reader.CardReader;

/**
 * Stand-in (BLE ID-card reader SDK): builds the secure commands that the decode server exchanges
 * with a card. The card protocol is not here: no command is built.
 */
public class CardCrypto {

    public final CardReader reader;

    public CardCrypto(CardReader reader) {
        this.reader = reader;
    }

    public byte[] buildCommand() {
        return new byte[0];
    }

    public byte[] nextCommand(byte[] response) {
        return new byte[0];
    }

    public byte[] getKey() {
        return new byte[0];
    }
}
