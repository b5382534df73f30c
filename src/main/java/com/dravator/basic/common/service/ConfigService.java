package com.dravator.basic.common.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The configuration service, found through ARouter ("/dao/ConfigService"): tells the version of
 * the app's configuration.
 */
public interface ConfigService extends IProvider {
    int getConfigVersion();
}
