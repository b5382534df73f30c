/*
 * Copies the "title" string extra from the launching intent of a LeaderMoreActivity into its title
 * field when ARouter injection runs for that activity.
 */
package com.dravator.basic.main.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `LeaderMoreActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // A null target or any other activity type fails the cast, and an IllegalStateException is
        // thrown.
        val substitute = target as? LeaderMoreActivity
            ?: throw IllegalStateException("The target that needs to be injected must be LeaderMoreActivity, please check your code!")
        val bundle = substitute.intent?.extras
        bundle?.let {
            if (it.containsKey("title")) {
                // A missing key or a null value leaves title unchanged.
                it.getString("title")?.let { substitute.title = it }
            }
        }
    }
}
