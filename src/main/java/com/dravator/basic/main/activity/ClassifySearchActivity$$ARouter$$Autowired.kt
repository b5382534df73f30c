/*
 * Copies the "toolType" and "search_key" string extras of a ClassifySearchActivity's launch intent
 * into its matching fields when ARouter injection runs; any other target throws
 * IllegalStateException.
 */
package com.dravator.basic.main.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ClassifySearchActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        // 1. 获取服务
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as? ClassifySearchActivity
        substitute ?: throw IllegalStateException("The target that needs to be injected must be ClassifySearchActivity, please check your code!")
        
        // 2. 注入其他属性
        substitute.toolType = substitute.intent?.extras?.getString("toolType") ?: substitute.toolType
        substitute.searchKeyword = substitute.intent?.extras?.getString("search_key") ?: substitute.searchKeyword
    }
}
