/*
 * Copies the extras of the intent that started MASRadioActivity into its four route fields when
 * ARouter injects the activity. Each field is overwritten only when its extra is present, so
 * otherwise the field keeps its current value.
 */
package com.dravator.basic.main.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.dravator.basic.dao.model.response.ChannelBean

// ARouter finds this injector by its exact class name.
class `MASRadioActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any target that is not a MASRadioActivity, including null, fails here before any field
        // is touched.
        val substitute: MASRadioActivity = target as? MASRadioActivity
            ?: throw IllegalStateException("The target that needs to be injected must be MASRadioActivity, please check your code!")
        // The parcelable extra is cast to ChannelBean. If the intent or the extra is missing, the
        // field's own value goes through the same cast unchanged.
        substitute.channel = (substitute.intent?.getParcelableExtra<android.os.Parcelable?>("channel")
            ?: substitute.channel) as ChannelBean?
        substitute.channelId =
            substitute.intent?.extras?.takeIf { it.containsKey("channelId") }?.getString("channelId")
                ?: substitute.channelId
        substitute.channelCode =
            substitute.intent?.extras?.takeIf { it.containsKey("channelCode") }?.getString("channelCode")
                ?: substitute.channelCode
        substitute.channelName =
            substitute.intent?.extras?.takeIf { it.containsKey("channelName") }?.getString("channelName")
                ?: substitute.channelName
    }
}
