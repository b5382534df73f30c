package com.dravator.basic.dao.model.response.user;

/**
 * Server data "translation msg list bean"; field names are the JSON keys.
 */
public class TranslationMsgListBean {
    private String id;
    private String content;
    private String createTime;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
