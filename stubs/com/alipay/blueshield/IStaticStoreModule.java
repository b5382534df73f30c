package com.alipay.blueshield;

import android.content.Context;

/** Stand-in for the trusted-terminal SDK's static store module: reads protected values. */
public interface IStaticStoreModule {

    int initialize(Context context);

    int finitialize();

    String getCustomData(String key, String extra);
}
