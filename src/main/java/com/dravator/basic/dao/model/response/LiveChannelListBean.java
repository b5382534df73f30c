/*
 * Names one live channel by its name and code and carries the live items that belong to it. The
 * constructor sets only name and code, so id stays null, and the item list stays null until
 * setLocalLiveNewBeans is called.
 */
package com.dravator.basic.dao.model.response;

import com.dravator.basic.dao.model.response.news.LiveNewBean;
import java.util.List;

/**
 * Server data "live channel list bean"; field names are the JSON keys.
 */
public class LiveChannelListBean {
    private String code;
    private String id;
    private List<LiveNewBean> localLiveNewBeans;
    private String name;

    public LiveChannelListBean(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public String getId() {
        return id;
    }

    public List<LiveNewBean> getLocalLiveNewBeans() {
        return localLiveNewBeans;
    }

    public void setLocalLiveNewBeans(List<LiveNewBean> localLiveNewBeans) {
        this.localLiveNewBeans = localLiveNewBeans;
    }

    public String getName() {
        return name;
    }
}
