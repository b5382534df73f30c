/*
 * ARouter provider that initializes a customer-service SDK and opens its screen from a context.
 */
package com.dravator.basic.common.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 启动七鱼客服
 */
public interface QIYUKFService extends IProvider {
    void startCustomerService(Context context);
    void initSdk();

}
