/*
 * Holds one comment on a program and is read-only after JSON binding. Two fields accept either of
 * two key spellings, so replies that name them differently fill the same field.
 */
package com.dravator.basic.dao.model.response.rtf;

/**
 * Server data "rft program comment bean"; field names are the JSON keys.
 */
public class RftProgramCommentBean {
    /**
     * Gson fills this from "createtime" or "createTime" but writes only "createtime" when
     * serializing; userIcon works the same way with "headImg".
     */
    @com.google.gson.annotations.SerializedName(value = "createtime", alternate = "createTime")
    private String createtime;
    private String txt;
    @com.google.gson.annotations.SerializedName(value = "userIcon", alternate = "headImg")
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
