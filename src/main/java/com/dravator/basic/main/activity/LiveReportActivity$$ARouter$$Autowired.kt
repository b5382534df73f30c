/*
 * Copies four extras from the launching intent into a LiveReportActivity. The strings title,
 * mediaId and contentId are each set only when their key is present and the value is not null. The
 * integer contentType is read with its current value as the fallback.
 */
package com.dravator.basic.main.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `LiveReportActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // A null target or a target of the wrong type makes the cast fail and throws.
        val substitute = target as? LiveReportActivity
            ?: throw IllegalStateException("The target that needs to be injected must be LiveReportActivity, please check your code!")
        val bundle = substitute.intent?.extras
        bundle?.let {
            if (it.containsKey("title")) {
                it.getString("title")?.let { substitute.title = it }
            }
        }
        val mediaIdBundle = substitute.intent?.extras
        mediaIdBundle?.let {
            if (it.containsKey("mediaId")) {
                it.getString("mediaId")?.let { substitute.mediaId = it }
            }
        }
        val contentIdBundle = substitute.intent?.extras
        contentIdBundle?.let {
            if (it.containsKey("contentId")) {
                it.getString("contentId")?.let { substitute.contentId = it }
            }
        }
        val contentTypeBundle = substitute.intent?.extras
        // When "contentType" is absent, Bundle.getInt returns the default, so the field keeps its
        // initial 0. For example, no extra leads to toReportType(0), which gives 1.
        contentTypeBundle?.let { substitute.contentType = it.getInt("contentType", substitute.contentType) }
    }
}
