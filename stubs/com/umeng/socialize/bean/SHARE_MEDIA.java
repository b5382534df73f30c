package com.umeng.socialize.bean;

/** Stand-in for Umeng's SHARE_MEDIA: the share/sign-in platforms the app names. */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    WEIXIN_FAVORITE,
    QQ,
    QZONE,
    SINA,
    MORE
}
