package com.umeng.socialize.media;

/** Stand-in for Umeng's UMWeb: a web page to share. */
public class UMWeb extends BaseMediaObject {

    public UMWeb(String url) {
        super(url);
    }
}
