/*
 * Carries the values that pick a channel list and how the client loads it, with flags for cache
 * use and local sorting. Callers fill it through the setters and read back code, JSON path, long
 * code, pid and the flags. channelId can be given only through the one-argument constructor, and
 * otherChannel, otherSite and sourceType can only be written here.
 */
package com.dravator.basic.dao.model.params.main;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "channel list params" request; the field names are the keys sent to the server.
 */
public class ChannelListParams extends BaseParam {
    private String channelId;
    private String code;
    private String jsonPath;
    private String longCode;
    private String otherChannel;
    private String otherSite;
    private String pid;
    private String sourceType;
    private boolean useCache;
    private boolean useLocalSort;

    /**
     * Leaves every field at its Java default: strings are null and both flags are false, so
     * caching and local sorting stay off until they are set.
     */
    public ChannelListParams() {
    }

    /**
     * This is the only way to set channelId, which has no setter, and all other fields keep their
     * defaults.
     */
    public ChannelListParams(String channelId) {
        this.channelId = channelId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getJsonPath() {
        return jsonPath;
    }

    public void setJsonPath(String jsonPath) {
        this.jsonPath = jsonPath;
    }

    public String getLongCode() {
        return longCode;
    }

    public void setLongCode(String longCode) {
        this.longCode = longCode;
    }

    public void setOtherChannel(String otherChannel) {
        this.otherChannel = otherChannel;
    }

    public void setOtherSite(String otherSite) {
        this.otherSite = otherSite;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * Reads the same field as isUseCache, so either getter gives the same answer.
     */
    public boolean getUseCache() {
        return useCache;
    }

    public boolean isUseCache() {
        return useCache;
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    public boolean isUseLocalSort() {
        return useLocalSort;
    }

    public void setUseLocalSort(boolean useLocalSort) {
        this.useLocalSort = useLocalSort;
    }
}
