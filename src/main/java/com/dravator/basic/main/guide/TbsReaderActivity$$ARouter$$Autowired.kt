/*
 * Copies route extras into a TbsReaderActivity. It fetches ARouter's SerializationService, casts
 * the target, and copies the officeUrl string from the launching intent's extras. If the intent is
 * null, or it has no extras or no officeUrl key, or the value is null, officeUrl stays unchanged.
 */
package com.dravator.basic.main.guide

import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `TbsReaderActivity$$ARouter$$Autowired`() : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as? TbsReaderActivity
      ?: throw IllegalStateException("The target that needs to be injected must be TbsReaderActivity, please check your code!")
    val inIntent : Intent? = substitute.intent
    if (null != inIntent) {
      val inExtras : Bundle? = inIntent.getExtras()
      if (null != inExtras) {
        if (inExtras.containsKey("officeUrl")) {
          val field : String? = inExtras.getString("officeUrl")
          if (null != field) {
            substitute.officeUrl = field
          }
        }
      }
    }
  }
}
