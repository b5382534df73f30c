package com.dravator.basic.news.detail

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.dravator.basic.dao.model.response.news.StyleCardBean

/**
 * The ARouter injector of [JiaXiuGuiYangHotDetailActivity]: "styleCardBean" and, as the route
 * table names it, "isShareChannel" (into useSiteCodeList); a missing extra leaves its field
 * unchanged.
 */
class `JiaXiuGuiYangHotDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as? JiaXiuGuiYangHotDetailActivity
            ?: throw IllegalStateException("The target that needs to be injected must be JiaXiuGuiYangHotDetailActivity, please check your code!")
        val extras = substitute.intent?.extras ?: return
        extras.getParcelable<StyleCardBean>("styleCardBean")?.let { substitute.styleCardBean = it }
        substitute.useSiteCodeList = extras.getBoolean("isShareChannel", substitute.useSiteCodeList)
    }
}
