/*
 * Copies the launching intent's extras into a SearchHuiZhouActivity's route fields when ARouter
 * injection runs on it, reading each key in turn from the extras bundle.
 */
package com.dravator.basic.main.activity

import android.os.BaseBundle
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SearchHuiZhouActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // Any other target, including null, throws IllegalStateException.
        val substitute = if (target is SearchHuiZhouActivity) target else null
            ?: throw IllegalStateException("The target that needs to be injected must be SearchHuiZhouActivity, please check your code!")
        var bundle: BaseBundle?
        bundle = substitute.intent?.extras
        if (null != bundle) {
            // String fields change only when the key is present with a non-null value, so a
            // missing key keeps the field's current value.
            if (bundle.containsKey("toolType")) {
                val field = bundle.getString("toolType")
                if (field != null) {
                    substitute.toolType = field
                }
            }
        }
        bundle = substitute.intent?.extras
        if (null != bundle) {
            if (bundle.containsKey("channelId")) {
                val field = bundle.getString("channelId")
                if (field != null) {
                    substitute.channelId = field
                }
            }
        }
        bundle = substitute.intent?.extras
        if (null != bundle) {
            // Int and boolean reads pass the field's current value as the default, so an absent
            // key leaves type and isHomeNews unchanged.
            substitute.type = bundle.getInt("type", substitute.type)
        }
        bundle = substitute.intent?.extras
        if (null != bundle) {
            substitute.isHomeNews = bundle.getBoolean("is_home_news", substitute.isHomeNews)
        }
        bundle = substitute.intent?.extras
        if (null != bundle) {
            if (bundle.containsKey("search_key")) {
                val field = bundle.getString("search_key")
                if (field != null) {
                    substitute.searchKey = field
                }
            }
        }
        bundle = substitute.intent?.extras
        if (null != bundle) {
            substitute.pageType = bundle.getInt("pageType", substitute.pageType)
        }
    }
}
