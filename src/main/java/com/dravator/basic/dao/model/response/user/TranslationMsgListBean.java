package com.dravator.basic.dao.model.response.user;

/**
 * Server data "translation msg list bean"; field names are the JSON keys.
 */
public class TranslationMsgListBean {
    private String id;

    public String getId() {
        return id;
    }
}
