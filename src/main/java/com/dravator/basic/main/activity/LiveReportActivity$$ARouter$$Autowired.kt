package com.dravator.basic.main.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `LiveReportActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws unless the target is a LiveReportActivity.
        val substitute = target as? LiveReportActivity
            ?: throw IllegalStateException("The target that needs to be injected must be LiveReportActivity, please check your code!")
        val bundle = substitute.intent?.extras
        bundle?.let {
            // Each string field changes only when its key is present with a non-null value;
            // otherwise it stays null.
            if (it.containsKey("title")) {
                it.getString("title")?.let { substitute.title = it }
            }
        }
        val bundle1 = substitute.intent?.extras
        bundle1?.let {
            if (it.containsKey("mediaId")) {
                it.getString("mediaId")?.let { substitute.mediaId = it }
            }
        }
        val bundle2 = substitute.intent?.extras
        bundle2?.let {
            if (it.containsKey("contentId")) {
                it.getString("contentId")?.let { substitute.contentId = it }
            }
        }
        val bundle3 = substitute.intent?.extras
        // A missing "contentType" keeps the current field value, 0 by default, so the report type
        // becomes 1.
        bundle3?.let { substitute.contentType = it.getInt("contentType", substitute.contentType) }
    }
}
