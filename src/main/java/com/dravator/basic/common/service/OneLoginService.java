package com.dravator.basic.common.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import du.a_2;

import pt.f_2;

/**
 * 一键登录
 */
public interface OneLoginService extends IProvider {
    /**
     * preLogin only reports failure; oneLogin adds success and cancellation callbacks.
     */
    void preLogin(Context context, a_2<f_2> fail);

    void oneLogin(Context context, a_2<f_2> succ, a_2<f_2> fail, a_2<f_2> cancel);
}
