/*
 * ARouter provider whose authByAli reports its outcome through the no-argument Kotlin callbacks
 * succ, fail and cancel.
 */
package com.dravator.basic.common.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * 阿里一键登录
 */
public interface OneLoginAliService extends IProvider {
    void authByAli(Context context, Function0<Unit> succ, Function0<Unit> fail, Function0<Unit> cancel);
}
