/*
 * ARouter provider contract for WeChat payment: registerApp, a suspending payByWeChat that returns
 * a result of type Any, and handleIntent, which passes an Intent to the WeChat SDK's
 * IWXAPIEventHandler and returns a Boolean.
 */
package com.dravator.basic.common.service

import android.app.Activity
import android.content.Intent
import com.alibaba.android.arouter.facade.template.IProvider
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

interface PayWXService : IProvider {
    /**
     * 微信支付 注册
     */
    fun registerApp()

    /**
     * 支付
     */
    suspend fun payByWeChat(
        activity: Activity,
        appId: String,
        payParams: String
    ): Any

    fun handleIntent(intent: Intent, api: IWXAPIEventHandler):Boolean
}
