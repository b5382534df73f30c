package com.igexin.sdk.message;

/** Stand-in for Getui's GTTransmitMessage: a push message's payload, as the server sent it. */
public class GTTransmitMessage {

    private final byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
