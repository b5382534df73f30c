/*
 * The flag is stored but nothing reads it in this stub, unlike Umeng, where it decides whether
 * getPlatformInfo authorizes again.
 */
package com.umeng.socialize;

/** Stand-in for Umeng's UMShareConfig. */
public class UMShareConfig {

    private boolean needAuthOnGetUserInfo;

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        this.needAuthOnGetUserInfo = need;
        return this;
    }
}
