/*
 * Carries the EPG entry to switch to. Only the bean comes from the constructor. Owning channel id,
 * live flag and selected date index are set afterwards through setters and stay null, false and 0
 * until then.
 */
package com.dravator.basic.dao.model.events;

import com.dravator.basic.dao.model.response.rtf.EPGBean;

/**
 * EventBus event "change program event", posted and received inside the app.
 */
public class ChangeProgramEvent {
    private String belongToChannelId;
    private EPGBean epgBean;
    /**
     * Stays false unless setLive is called, so receivers treat the program as not live by default.
     */
    private boolean live;
    private int selectDateIdx;

    public ChangeProgramEvent(EPGBean bean) {
        this.epgBean = bean;
    }

    public String getBelongToChannelId() {
        return belongToChannelId;
    }

    public void setBelongToChannelId(String belongToChannelId) {
        this.belongToChannelId = belongToChannelId;
    }

    public EPGBean getEpgBean() {
        return epgBean;
    }

    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public void setSelectDateIdx(int selectDateIdx) {
        this.selectDateIdx = selectDateIdx;
    }
}
