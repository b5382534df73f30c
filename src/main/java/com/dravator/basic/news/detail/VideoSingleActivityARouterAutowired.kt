/*
 * Copies intent extras into the injected fields of VideoSingleActivity when ARouter.inject runs on
 * it, and throws IllegalStateException for any other target. Each string field is written only
 * when its key exists with a non-null value, so absent keys keep the field's current value.
 * showSmall uses its current value as the getBoolean default, so a missing key leaves it as it
 * was.
 */
package com.dravator.basic.news.detail

import android.content.Intent
import android.os.BaseBundle
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `VideoSingleActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as? VideoSingleActivity
            ?: throw IllegalStateException("The target that needs to be injected must be VideoSingleActivity, please check your code!")

        val intent: Intent? = substitute.intent
        if (intent != null) {
            val extras: BaseBundle? = intent.extras
            if (extras != null && extras.containsKey("videoUrl")) {
                val value = extras.getString("videoUrl")
                if (value != null) {
                    substitute.videoUrl = value
                }
            }
        }
        val intent1: Intent? = substitute.intent
        if (intent1 != null) {
            val extras: BaseBundle? = intent1.extras
            // Because absent keys keep old values, a new intent without videoImg reuses the
            // previous intent's cover URL.
            if (extras != null && extras.containsKey("videoImg")) {
                val value = extras.getString("videoImg")
                if (value != null) {
                    substitute.videoImg = value
                }
            }
        }
        val intent2: Intent? = substitute.intent
        if (intent2 != null) {
            val extras: BaseBundle? = intent2.extras
            if (extras != null) {
                // A missing key, or one whose value is not a boolean, returns the supplied
                // default, which is the field's current value.
                substitute.showSmall = extras.getBoolean("showSmall", substitute.showSmall)
            }
        }
    }
}
