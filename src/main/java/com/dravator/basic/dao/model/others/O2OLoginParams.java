package com.dravator.basic.dao.model.others;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * The account exchange's request (O2OLoginService): the application asking, its key and the
 * address it goes to afterwards; {@code getMap()} gives the fields as sent.
 */
public class O2OLoginParams extends BaseParam {
    private String appKey;
    private String application;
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

    public String getRyredirect() {
        return ryredirect;
    }

    public void setRyredirect(String ryredirect) {
        this.ryredirect = ryredirect;
    }
}
