package com.dravator.basic.main.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.dravator.basic.dao.model.response.news.StyleCardBean

/**
 * The ARouter injector of [StyleCardMoreActivity]: its "styleCardBean" extra (the style card whose
 * contents the page lists); a missing extra leaves the field unchanged.
 */
class `StyleCardMoreActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as? StyleCardMoreActivity
            ?: throw IllegalStateException("The target that needs to be injected must be StyleCardMoreActivity, please check your code!")
        substitute.intent?.getParcelableExtra<StyleCardBean>("styleCardBean")?.let { substitute.styleCardBean = it }
    }
}
