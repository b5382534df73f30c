package com.dravator.basic.subscribe.fragment

import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * Fills JiaXiuMediaFragment's @Autowired mediaCode from its arguments ("code"). A missing key
 * leaves it as it is.
 */
class `JiaXiuMediaFragment$$ARouter$$Autowired` : ISyringe {

    override fun inject(target: Any?) {
        val substitute = target as? JiaXiuMediaFragment
            ?: throw IllegalStateException("The target that needs to be injected must be JiaXiuMediaFragment, please check your code!")
        val bundle = substitute.arguments ?: return
        if (bundle.containsKey("code")) {
            substitute.mediaCode = bundle.getString("code")
        }
    }
}
