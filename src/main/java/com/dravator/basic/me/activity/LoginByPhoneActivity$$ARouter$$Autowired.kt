/*
 * Fills LoginByPhoneActivity's oneLogin field from the ONE_LOGIN boolean extra of the launching
 * intent when ARouter inject is called. A missing extra keeps the field's current value, and any
 * other target type throws IllegalStateException.
 */
package com.dravator.basic.me.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `LoginByPhoneActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as? LoginByPhoneActivity
            ?: throw IllegalStateException("The target that needs to be injected must be LoginByPhoneActivity, please check your code!")
        val intent = substitute.intent
        intent?.extras?.let {
            substitute.oneLogin = it.getBoolean("ONE_LOGIN", substitute.oneLogin)
        }
    }
}
