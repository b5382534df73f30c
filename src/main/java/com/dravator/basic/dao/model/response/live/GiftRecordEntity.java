package com.dravator.basic.dao.model.response.live;

/**
 * Server data "gift record entity"; field names are the JSON keys.
 */
public class GiftRecordEntity {
    private String giftCount;
    private String giftName;
    private String presentIcon;
    private String username;

    public String getGiftCount() {
        return giftCount;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getPresentIcon() {
        return presentIcon;
    }

    public String getUsername() {
        return username;
    }
}
