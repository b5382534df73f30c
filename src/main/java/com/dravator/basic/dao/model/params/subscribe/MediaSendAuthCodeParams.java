package com.dravator.basic.dao.model.params.subscribe;

/**
 * Request body of the "media send auth code params" call; its fields are the JSON keys sent to the server.
 */
public class MediaSendAuthCodeParams {
    private String phone;

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
