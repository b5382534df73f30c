package errors;

/**
 * Stand-in (BLE ID-card reader SDK): a failed exchange with the card decode server.
 */
public class SessionException extends Exception {

    public SessionException(String message) {
        super(message);
    }
}
