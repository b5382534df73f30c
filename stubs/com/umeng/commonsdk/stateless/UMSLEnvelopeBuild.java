package com.umeng.commonsdk.stateless;

import android.content.Context;

/** Stand-in for Umeng's UMSLEnvelopeBuild: holds the application context set by UMConfigure. */
public class UMSLEnvelopeBuild {

    public static Context mContext;
}
