/*
 * ARouter provider that starts payment for an order id and queries its result.
 */
package com.dravator.basic.common.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface NXPayService extends IProvider {
    void payByOrder(Context context, String orderId);
    void queryPayResult(String orderId);
}
