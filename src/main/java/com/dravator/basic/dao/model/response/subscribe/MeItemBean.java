package com.dravator.basic.dao.model.response.subscribe;

import com.dravator.basic.dao.model.response.ChannelBean;

/**
 * An entry of the Me page's menu: a drawable, its text and the route of the page it opens, or a
 * channel of the personal tab (shown with its thumb and name, opened as a channel).
 */
public class MeItemBean {
    private ChannelBean channelBean;
    private int item_pic;
    private String item_txt;
    private boolean showRedDot;
    private String routePath;

    public MeItemBean(int item_pic, String item_txt, String routePath) {
        this.item_pic = item_pic;
        this.item_txt = item_txt;
        this.routePath = routePath;
    }

    public MeItemBean(ChannelBean channelBean) {
        this.channelBean = channelBean;
        this.item_txt = channelBean.getName();
    }

    public ChannelBean getChannelBean() {
        return channelBean;
    }

    public int getItem_pic() {
        return item_pic;
    }

    public String getItem_txt() {
        return item_txt;
    }

    public boolean isShowRedDot() {
        return showRedDot;
    }

    public String getRoutePath() {
        return routePath;
    }
}
