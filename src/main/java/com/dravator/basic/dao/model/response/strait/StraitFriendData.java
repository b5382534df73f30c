package com.dravator.basic.dao.model.response.strait;

/**
 * Server data "strait friend data"; field names are the JSON keys.
 */
public class StraitFriendData {
    private int attention;
    private String userId;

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
