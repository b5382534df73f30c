package com.dravator.basic.subscribe.fragment

import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * Fills JiaXiuMediaNewsFragment's @Autowired type ("type") and mediaCode ("code") from its
 * arguments. A missing key leaves the field as it is.
 */
class `JiaXiuMediaNewsFragment$$ARouter$$Autowired` : ISyringe {

    override fun inject(target: Any?) {
        val substitute = target as? JiaXiuMediaNewsFragment
            ?: throw IllegalStateException("The target that needs to be injected must be JiaXiuMediaNewsFragment, please check your code!")
        val bundle = substitute.arguments ?: return
        if (bundle.containsKey("type")) {
            substitute.type = bundle.getInt("type", substitute.type)
        }
        if (bundle.containsKey("code")) {
            substitute.mediaCode = bundle.getString("code")
        }
    }
}
