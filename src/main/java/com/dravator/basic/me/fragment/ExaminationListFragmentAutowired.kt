package com.dravator.basic.me.fragment

import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * Copies route arguments into ExaminationListFragment (the list kind, "type"). A target of any
 * other type throws IllegalStateException.
 */
class `ExaminationListFragment$$ARouter$$Autowired` : ISyringe {

  override fun inject(target: Any?) {
    val substitute: ExaminationListFragment = target as? ExaminationListFragment
        ?: throw IllegalStateException("The target that needs to be injected must be ExaminationListFragment, please check your code!")
    substitute.arguments?.let {
      // Without a "type" argument examType keeps its current value.
      substitute.examType = it.getInt("type", substitute.examType)
    }
  }
}
