/*
 * Fills MeFragment's fromActivity from its arguments Bundle when ARouter injection runs on it.
 */
package com.dravator.basic.me.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Rejects any target that is not a MeFragment with IllegalStateException. With no arguments or no
 * FROM_ACTIVITY key, fromActivity keeps its current value, because that value is passed as the
 * getBoolean default.
 */
class `MeFragment$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute: MeFragment = target as? MeFragment
        ?: throw IllegalStateException("The target that needs to be injected must be MeFragment, please check your code!")
    substitute.arguments?.let {
      substitute.fromActivity = it.getBoolean("FROM_ACTIVITY", substitute.fromActivity)
    }
  }
}
