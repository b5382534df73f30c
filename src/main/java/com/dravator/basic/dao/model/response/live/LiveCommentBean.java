/*
 * Holds one comment of a live stream as parsed by Gson, with optional nested activity and gift
 * data. Two fields carry SerializedName with alternates, so one class reads both the list format
 * and the format of a comment just posted. userHead is the only field with a setter.
 */
package com.dravator.basic.dao.model.response.live;

import com.google.gson.annotations.SerializedName;

/**
 * Server data "live comment bean"; field names are the JSON keys (a comment just posted comes
 * with "createTime" and "headImg").
 */
public class LiveCommentBean {
    private ActivityInfoBean activityInfo;
    private String content;
    /**
     * Gson reads either key into this field but writes it back only as createtime; if one JSON
     * object had both keys, the one that comes later wins.
     */
    @SerializedName(value = "createtime", alternate = {"createTime"})
    private String createtime;
    private String dftName;
    private GiftRecordEntity giftRecord;
    private String id;
    private String newUserName;
    private String siteId;
    private int type;
    /**
     * Either headImg or userHead is read into this field, and serializing writes it as userHead.
     */
    @SerializedName(value = "userHead", alternate = {"headImg"})
    private String userHead;
    private String userId;
    private String userName;

    public ActivityInfoBean getActivityInfo() {
        return activityInfo;
    }

    public String getContent() {
        return content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getDftName() {
        return dftName;
    }

    public GiftRecordEntity getGiftRecord() {
        return giftRecord;
    }

    public String getId() {
        return id;
    }

    public String getNewUserName() {
        return newUserName;
    }

    public String getSiteId() {
        return siteId;
    }

    public int getType() {
        return type;
    }

    public String getUserHead() {
        return userHead;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
