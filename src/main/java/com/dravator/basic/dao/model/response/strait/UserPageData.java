/*
 * Holds the header of a user's page: two counts, the avatar, name, a link and the isShowList
 * value. isShowList is the only field a caller can change after binding.
 */
package com.dravator.basic.dao.model.response.strait;

/**
 * Server data "user page data"; field names are the JSON keys.
 */
public class UserPageData {
    /**
     * Both counts are kept as text, exactly as the server sent them; nothing here converts them to
     * numbers.
     */
    private String attentionCount;
    private String followCount;
    private int isShowList;
    private String url;
    private String userImg;
    private String userName;

    public String getAttentionCount() {
        return attentionCount;
    }

    public String getFollowCount() {
        return followCount;
    }

    public int getIsShowList() {
        return isShowList;
    }

    public void setIsShowList(int isShowList) {
        this.isShowList = isShowList;
    }

    public String getUrl() {
        return url;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getUserName() {
        return userName;
    }
}
