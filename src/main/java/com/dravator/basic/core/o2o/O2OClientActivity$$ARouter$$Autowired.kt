/*
 * Copies the launch extras into an O2OClientActivity's fields. inject throws IllegalStateException
 * for any other target, and it does nothing when the activity has no intent or the intent has no
 * extras. Each read passes the field's current value as its default.
 */
package com.dravator.basic.core.o2o

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.dravator.module_uar.bean.param.PageInfoBean

/**
 * Fills O2OClientActivity's @Autowired fields from its intent's extras (KEY_O2O_URL, page_info,
 * KEY_JUDGE); a missing extra keeps the field's current value.
 */
class `O2OClientActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as? O2OClientActivity
            ?: throw IllegalStateException("The target that needs to be injected must be O2OClientActivity, please check your code!")
        val intent = substitute.intent
        intent?.extras?.let {
            // Bundle.getString also returns the default when the key is present but mapped to
            // null.
            substitute.o2oUrl = it.getString("KEY_O2O_URL", substitute.o2oUrl)
            // page_info is read as a Parcelable from the intent, and a null result falls back to
            // the current pageInfo.
            substitute.pageInfo = intent.getParcelableExtra<PageInfoBean?>("page_info") ?: substitute.pageInfo
            substitute.judge = it.getBoolean("KEY_JUDGE", substitute.judge)
        }
    }
}
