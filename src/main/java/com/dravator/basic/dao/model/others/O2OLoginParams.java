package com.dravator.basic.dao.model.others;

/**
 * Data holder "o o login params"; field names are the JSON keys where it comes from JSON.
 */
public class O2OLoginParams {
    private String appKey;
    private String application;
    private String map;
    private String ryredirect;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getApplication() {
        return application;
    }

    public void setApplication(String application) {
        this.application = application;
    }

    public String getMap() {
        return map;
    }

    public String getRyredirect() {
        return ryredirect;
    }

    public void setRyredirect(String ryredirect) {
        this.ryredirect = ryredirect;
    }
}
