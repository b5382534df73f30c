/*
 * Holds one push message's detail from the server: title, content and creation time, and whether
 * and when it is timed, with isTiming an int and timing a string.
 */
package com.dravator.basic.dao.model.response.user;

/**
 * Server data "push message detail"; field names are the JSON keys.
 */
public class PushMessageDetail {
    private String content;
    private String createtime;
    private int isTiming;
    private String timing;
    private String title;

    public String getContent() {
        return content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public int getIsTiming() {
        return isTiming;
    }

    public String getTiming() {
        return timing;
    }

    public String getTitle() {
        return title;
    }
}
