/*
 * ARouter provider that initializes with the application, an app id and key, and reports labelled
 * events.
 */
package com.dravator.basic.common.service;

import android.app.Application;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 有趣公共类
 */
public interface FunnyLifeService extends IProvider {
    void initFunnyLife(Application application, String appId, String appKey);
    void reportEvent(String eventId, String label);

}
