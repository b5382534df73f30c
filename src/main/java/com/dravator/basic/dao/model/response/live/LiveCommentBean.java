package com.dravator.basic.dao.model.response.live;

/**
 * Server data "live comment bean"; field names are the JSON keys.
 */
public class LiveCommentBean {
    private ActivityInfoBean activityInfo;
    private String content;
    private String createtime;
    private String dftName;
    private GiftRecordEntity giftRecord;
    private String id;
    private String newUserName;
    private String siteId;
    private int type;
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
