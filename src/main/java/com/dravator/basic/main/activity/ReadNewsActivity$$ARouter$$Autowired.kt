package com.dravator.basic.main.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.dravator.basic.dao.model.response.paper.LastPeriodBean

/**
 * The ARouter injector of [ReadNewsActivity]: its "lastPeriod" extra (the paper period to read)
 * goes into lastPeriodBean; a missing extra leaves the field unchanged.
 */
class `ReadNewsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as? ReadNewsActivity
            ?: throw IllegalStateException("The target that needs to be injected must be ReadNewsActivity, please check your code!")
        substitute.intent?.getParcelableExtra<LastPeriodBean>("lastPeriod")?.let { substitute.lastPeriodBean = it }
    }
}
