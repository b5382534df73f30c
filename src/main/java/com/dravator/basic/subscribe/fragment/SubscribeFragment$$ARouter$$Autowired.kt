package com.dravator.basic.subscribe.fragment

import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * Fills SubscribeFragment's @Autowired newsType from its arguments ("type"). A missing key leaves
 * it as it is.
 */
class `SubscribeFragment$$ARouter$$Autowired` : ISyringe {

    override fun inject(target: Any?) {
        val substitute = target as? SubscribeFragment
            ?: throw IllegalStateException("The target that needs to be injected must be SubscribeFragment, please check your code!")
        val bundle = substitute.arguments ?: return
        if (bundle.containsKey("type")) {
            substitute.newsType = bundle.getInt("type", substitute.newsType)
        }
    }
}
