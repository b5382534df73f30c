package com.umeng.socialize.media;

/** Stand-in for Umeng's UMMin: a WeChat mini program page to share (fallback web url). */
public class UMMin extends BaseMediaObject {

    private String path;
    private String userName;

    public UMMin(String url) {
        super(url);
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
