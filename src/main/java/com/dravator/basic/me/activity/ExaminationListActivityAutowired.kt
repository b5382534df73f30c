/*
 * Injects ExaminationListActivity's examType from its launching intent for ARouter. inject rejects
 * any other target with IllegalStateException, then reads the int extra "type". When the intent or
 * its extras are missing, or the key is absent, examType keeps its current value, which is 0 by
 * default.
 */
package com.dravator.basic.me.activity

import android.content.Intent
import android.os.BaseBundle
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ExaminationListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute: ExaminationListActivity? = `object` as? ExaminationListActivity
        if (substitute == null) {
            throw IllegalStateException("The target that needs to be injected must be ExaminationListActivity, please check your code!")
        }
        val target: ExaminationListActivity = substitute

        val intent: Intent? = substitute.intent
        if (intent != null) {
            val extras: BaseBundle? = intent.extras
            if (extras != null) {
                // The current examType is the default, so an absent key changes nothing.
                target.examType = extras.getInt("type", target.examType)
            }
        }
    }
}
