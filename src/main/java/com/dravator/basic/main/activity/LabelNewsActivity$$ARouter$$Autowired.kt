/*
 * Copies the "KEY_NEWS_LABEL" string extra from the launching intent of a LabelNewsActivity into
 * its newsLabel field when ARouter injection runs for that activity.
 */
package com.dravator.basic.main.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `LabelNewsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // A null target or a target of any other type fails the safe cast and throws, so injection
        // must be given the activity itself.
        val substitute = target as? LabelNewsActivity
            ?: throw IllegalStateException("The target that needs to be injected must be LabelNewsActivity, please check your code!")
        val bundle = substitute.intent?.extras
        bundle?.let {
            if (it.containsKey("KEY_NEWS_LABEL")) {
                // If the key is missing or holds null, newsLabel keeps whatever value it already
                // had.
                it.getString("KEY_NEWS_LABEL")?.let { substitute.newsLabel = it }
            }
        }
    }
}
