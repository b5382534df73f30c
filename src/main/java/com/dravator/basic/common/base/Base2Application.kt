/*
 * Base application class that passes a context wrapped by LocaleHelper to super, then in onCreate
 * sets up shared utilities, a preference store, ARouter and the Umeng SDK one after another,
 * timing the whole sequence with TimeIntervalUtil.
 */
package com.dravator.basic.common.base

import android.app.Application
import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.UMShareAPI
import com.dravator.basic.common.utils.AppContextUtils
import com.dravator.basic.common.utils.MetaDataUtils
import com.dravator.basic.common.utils.TimeIntervalUtil
import com.dravator.basic.common.utils.ToastUtils2
import com.dravator.xinhuasdk.utils.HToast
import app.utils.DeviceUtils2
import locale.LocaleHelper
import preference.PreferenceStore

open class Base2Application : Application() {

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(LocaleHelper.wrap(base))
    }

    fun initUmengSdk() {
        UMShareAPI.setSmartEnable(false)
        UMConfigure.preInit(this, MetaDataUtils.getMetaData("UMENG_APPKEY"), MetaDataUtils.getMetaData("UMENG_CHANNEL"))
    }

    fun initArouter() {
        ARouter.init(this)
    }

    override fun onCreate() {
        super.onCreate()
        // The start is marked before the first init call and the time is logged after the last
        // one, so the logged interval covers every step between them.
        TimeIntervalUtil.markStartTime()
        AppContextUtils.init(this)
        DeviceUtils2.init(this)
        ToastUtils2.init(this)
        HToast.init(this)
        // The store is built only so init can run on it; no reference to it is kept.
        val ps = PreferenceStore()
        ps.init(this)
        initArouter()
        initUmengSdk()
        TimeIntervalUtil.logElapsedTime("Base2Application.onCreate()")
    }

}
