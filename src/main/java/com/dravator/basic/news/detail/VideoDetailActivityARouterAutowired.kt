/*
 * Copies route extras into VideoDetailActivity's fields when its initData2 calls ARouter inject.
 * contentId, channelName and channelId are set only when the key exists and getString gives a
 * non-null value, so missing or non-string extras leave the field as it was. contentType uses
 * getInt with the current value as the default.
 */
package com.dravator.basic.news.detail

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `VideoDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        // Injection onto any other type throws IllegalStateException.
        val substitute = target as? VideoDetailActivity
            ?: throw IllegalStateException("The target that needs to be injected must be VideoDetailActivity, please check your code!")
        var object2: Any? = null

        object2 = substitute.getIntent()?.extras?.let {
            if (it.containsKey("contentId")) {
                it.getString("contentId")
            }
            else {
                null
            }
        }
        if (null != object2) {
            substitute.contentId = object2 as String
        }

        // When there are no extras, or no contentType key, the field keeps its current value.
        substitute.contentType =  substitute.intent?.extras?.let {
            return@let it.getInt("contentType", substitute.contentType)

        }?: substitute.contentType
        object2 = substitute.getIntent()?.extras?.let {
            if (it.containsKey("channelName")) {
                it.getString("channelName")
            }
            else {
                null
            }
        }
        if (null != object2) {
            substitute.channelName = object2 as String
        }

        object2 = substitute.getIntent()?.extras?.let {
            if (it.containsKey("channelId")) {
                it.getString("channelId")
            }
            else {
                null
            }
        }
        if (null != object2) {
            substitute.channelId = object2 as String
        }

    }
}
