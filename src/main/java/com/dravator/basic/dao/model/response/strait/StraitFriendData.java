package com.dravator.basic.dao.model.response.strait;

/**
 * Server data "strait friend data"; field names are the JSON keys.
 */
public class StraitFriendData {
    private int attention;
    private String userId;
    private String userName;

    public String getUserName() {
        return userName;
    }

    public int getAttention() {
        return attention;
    }

    public void setAttention(int attention) {
        this.attention = attention;
    }

    public String getUserId() {
        return userId;
    }
}
