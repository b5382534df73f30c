/*
 * Copies the SHOT_ID string extra from ShotDetailsActivity's launch intent into its shotId when
 * ARouter injection runs.
 */
package com.dravator.basic.me.shot

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ShotDetailsActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute: ShotDetailsActivity = target as? ShotDetailsActivity
        ?: throw IllegalStateException("The target that needs to be injected must be ShotDetailsActivity, please check your code!")
    // Only a present, non-null SHOT_ID overwrites shotId; otherwise shotId keeps its prior value,
    // null by default. A target of another type throws IllegalStateException above.
    substitute.intent?.extras?.takeIf { it.containsKey("SHOT_ID") }?.run {
      val value = getString("SHOT_ID")
      if (value != null) { substitute.shotId = value }
    }
  }
}
