package cardreader.sdk.nfc.core.device.command.exception;

/** Stand-in for the NFC card reader SDK's ReaderException: a failed reader command. */
public class ReaderException extends Exception {

    public ReaderException(String message) {
        super(message);
    }
}
