package com.dravator.basic.dao.model.response.user;

/**
 * Server data "translator msg detail response"; field names are the JSON keys.
 */
public class TranslatorMsgDetailResponse {
    private TranslatorMsgDetailBean obj;
    private boolean success;

    public TranslatorMsgDetailBean getObj() {
        return obj;
    }

    public boolean isSuccess() {
        return success;
    }
}
