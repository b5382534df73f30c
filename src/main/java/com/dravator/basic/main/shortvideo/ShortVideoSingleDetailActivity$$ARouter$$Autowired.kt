/*
 * Copies launch-intent extras into a ShortVideoSingleDetailActivity's contentId and contentType
 * fields when inject receives that activity; any other object throws IllegalStateException.
 */
package com.dravator.basic.main.shortvideo

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ShortVideoSingleDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java)
        val target = `object` as? ShortVideoSingleDetailActivity
            ?: throw IllegalStateException("The target that needs to be injected must be ShortVideoSingleDetailActivity, please check your code!")

        // Each field keeps its current value when the intent or its extras are null or the key is
        // absent; contentType also falls back to its current value through getInt's default.
        target.contentId = target.intent?.extras?.run {
            if (containsKey("contentId")) {
                getString("contentId")
            } else {
                target.contentId
            }
        } ?: target.contentId

        target.contentType = target.intent?.extras?.getInt("contentType", target.contentType) ?: target.contentType

    }

}
