package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.commonsdk.stateless.UMSLEnvelopeBuild;

/**
 * Stand-in for Umeng's UMConfigure. Nothing is sent anywhere; pre-initialising only keeps the
 * application context where the SDK keeps it.
 */
public class UMConfigure {

    public static void preInit(Context context, String appkey, String channel) {
        UMSLEnvelopeBuild.mContext = context.getApplicationContext();
    }
}
