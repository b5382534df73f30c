/*
 * Copies the "channelCode" string extra from a SubscribeMoreActivity's launch intent into its
 * channelCode field, and fetches ARouter's SerializationService first. The activity reaches it by
 * calling ARouter's inject.
 */
package com.dravator.basic.subscribe.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SubscribeMoreActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // Any other target, including null, throws instead of being skipped.
        val substitute = target as? SubscribeMoreActivity
        if (substitute == null) {
            throw IllegalStateException("The target that needs to be injected must be SubscribeMoreActivity, please check your code!")
        }
        val bundle =
            substitute.intent?.extras
        if (bundle != null && bundle.containsKey("channelCode")) {
            val channelCodeValue = bundle.getString("channelCode")
            // A key that is present but holds null leaves the field's earlier value in place.
            if (channelCodeValue != null) {
                substitute.channelCode = channelCodeValue
            }
        }

    }

}
