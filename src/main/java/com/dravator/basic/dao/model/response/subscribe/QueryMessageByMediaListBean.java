package com.dravator.basic.dao.model.response.subscribe;

/**
 * Server data "query message by media list bean"; field names are the JSON keys.
 */
public class QueryMessageByMediaListBean {
    private String content;
    private String createTime;
    private String state;
    private String userName;
    private String userPortrait;
    private String userSign;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getState() {
        return state;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPortrait() {
        return userPortrait;
    }

    public String getUserSign() {
        return userSign;
    }
}
