/*
 * ARouter provider for one-tap login: preLogin takes only a failure callback, while oneLogin
 * reports success, failure or cancellation through no-argument Kotlin callbacks.
 */
package com.dravator.basic.common.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * 一键登录
 */
public interface OneLoginService extends IProvider {
    void preLogin(Context context, Function0<Unit> fail);

    void oneLogin(Context context, Function0<Unit> succ, Function0<Unit> fail, Function0<Unit> cancel);
}
