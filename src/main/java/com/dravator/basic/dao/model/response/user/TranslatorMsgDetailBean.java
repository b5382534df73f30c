package com.dravator.basic.dao.model.response.user;

/**
 * Server data "translator msg detail bean"; field names are the JSON keys.
 */
public class TranslatorMsgDetailBean {
    private String content;
    private String createTime;
    private int sourceType;
    private String url;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getUrl() {
        return url;
    }
}
