package crypto;

import errors.SessionException;

/**
 * Stand-in (BLE ID-card reader SDK): a session with the card decode server. The server cannot be
 * reached here: every exchange fails.
 */
public class CryptoSession {

    public byte[] transceive(byte[] command) throws SessionException {
        throw new SessionException("decode server not available");
    }

    public byte[] readImage(byte[] header) throws SessionException {
        throw new SessionException("decode server not available");
    }

    public void close() {
    }
}
