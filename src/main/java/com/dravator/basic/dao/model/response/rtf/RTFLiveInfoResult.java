/*
 * Holds one live broadcast's details from a server reply and exposes them only through getters. No
 * method here sets a field, so values come from reflective JSON binding, and any key missing from
 * the reply leaves its field at the Java default: null, 0 or false.
 */
package com.dravator.basic.dao.model.response.rtf;

import com.dravator.basic.common.base.BaseResponse;

/**
 * Server data "rtf live info result"; field names are the JSON keys.
 */
public class RTFLiveInfoResult extends BaseResponse {
    private String channelName;
    private String coverImg;
    private String id;
    private int isBroadcastImg;
    /**
     * The getter is named getIsSuccess rather than isSuccess, but binding still uses the field
     * name, so the JSON key is "isSuccess".
     */
    private boolean isSuccess;
    private String liveProgramName;
    private String recordSwitch;
    private String shareUrl;
    private int type;
    private String url;

    public String getChannelName() {
        return channelName;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getId() {
        return id;
    }

    public int getIsBroadcastImg() {
        return isBroadcastImg;
    }

    public boolean getIsSuccess() {
        return isSuccess;
    }

    public String getLiveProgramName() {
        return liveProgramName;
    }

    public String getRecordSwitch() {
        return recordSwitch;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
