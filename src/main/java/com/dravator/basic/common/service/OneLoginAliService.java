package com.dravator.basic.common.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import du.a_2;

import pt.f_2;

/**
 * 阿里一键登录
 */
public interface OneLoginAliService extends IProvider {
    /**
     * Separate callbacks for success, failure and cancellation of the login.
     */
    void authByAli(Context context, a_2<f_2> succ, a_2<f_2> fail, a_2<f_2> cancel);
}
