/*
 * Copies the channel code from the intent that started InnerModule46ChannelActivity into that
 * activity; ARouter hands the activity to inject as its target.
 */
package com.dravator.basic.main.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * The ARouter injector of [InnerModule46ChannelActivity]: its "channelCode" extra; a missing extra
 * leaves the field unchanged.
 */
class `InnerModule46ChannelActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // as? gives null for a target of any other type or a null target, and the elvis turns that
        // into an IllegalStateException.
        val substitute = target as? InnerModule46ChannelActivity
            ?: throw IllegalStateException("The target that needs to be injected must be InnerModule46ChannelActivity, please check your code!")
        // A null intent also skips the assignment, the same as a missing extra.
        substitute.intent?.getStringExtra("channelCode")?.let { substitute.channelCode = it }
    }
}
