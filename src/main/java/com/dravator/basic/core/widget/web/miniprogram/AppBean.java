package com.dravator.basic.core.widget.web.miniprogram;

/**
 * A mini program that a web view opens ("MediaConvergenceXinhua-&lt;code&gt;#/&lt;page&gt;"): its
 * code and home address, and how its navigation bar looks (showNav 1: the bar sits in the
 * title area on bgColor; capsuleStyle: 1 light capsule, else dark).
 */
public class AppBean {
    private String code;
    private String url;
    private int showNav;
    private int capsuleStyle;
    private String bgColor;

    public AppBean(String code, String url) {
        this.code = code;
        this.url = url;
    }

    public String getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }

    public int getShowNav() {
        return showNav;
    }

    public int getCapsuleStyle() {
        return capsuleStyle;
    }

    public String getBgColor() {
        return bgColor;
    }
}
