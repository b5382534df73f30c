/*
 * ARouter provider contract for ads: initPangle takes the Application, and showSplashAd places a
 * splash ad into a FrameLayout, given a Context and the Activity.
 */
package com.dravator.basic.common.service

import android.app.Activity
import android.app.Application
import android.content.Context
import android.widget.FrameLayout
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * @describe 穿山甲广告
 */
interface PangleService : IProvider {
    fun initPangle(application: Application)

    fun showSplashAd(container:FrameLayout,context: Context,activity:Activity)
}
