package com.dravator.basic.dao.model.response.rtf;

/**
 * Server data "rft program comment bean"; field names are the JSON keys.
 */
public class RftProgramCommentBean {
    private String createtime;
    private String txt;
    private String userIcon;
    private String userId;
    private String userName;

    public String getCreatetime() {
        return createtime;
    }

    public String getTxt() {
        return txt;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
