/*
 * Copies the "openList" extra into a SelectedNewsPaperActivity when ARouter injection runs; any
 * other target throws IllegalStateException.
 */
package com.dravator.basic.main.activity

import android.os.BaseBundle
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SelectedNewsPaperActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = if (target is SelectedNewsPaperActivity) target else null
            ?: throw IllegalStateException("The target that needs to be injected must be SelectedNewsPaperActivity, please check your code!")
        var bundle: BaseBundle?
        bundle = substitute.intent?.extras
        if (null != bundle) {
            // The current value serves as the default, so a missing key leaves openList unchanged.
            substitute.openList = bundle.getBoolean("openList", substitute.openList)
        }
    }
}
