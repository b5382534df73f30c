/*
 * Copies route arguments into a ServiceListFragment. It fetches ARouter's SerializationService,
 * casts the target, then copies the tabName and serviceTitle strings from the fragment's arguments
 * bundle. When the fragment has no arguments bundle, it assigns nothing and both fields keep their
 * current values.
 */
package com.dravator.basic.main.fragment

import android.os.Bundle
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public class `ServiceListFragment$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  /**
   * Throws unless the target is an ServiceListFragment. A missing key or a null value leaves
   * that field at its current value.
   */
  public override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as? ServiceListFragment
      ?: throw IllegalStateException("The target that needs to be injected must be ServiceListFragment, please check your code!")
    val inArguments : Bundle? = substitute.getArguments()
    if (null != inArguments) {
      if (inArguments.containsKey("tabName")) {
        val field : String? = inArguments.getString("tabName")
        if (null != field) {
          substitute.tabName = field
        }
      }
      if (inArguments.containsKey("serviceTitle")) {
        val field : String? = inArguments.getString("serviceTitle")
        if (null != field) {
          substitute.serviceTitle = field
        }
      }
    }
  }
}
