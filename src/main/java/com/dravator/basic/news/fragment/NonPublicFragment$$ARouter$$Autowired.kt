package com.dravator.basic.news.fragment

import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * Fills NonPublicFragment's @Autowired fields from its arguments: "otherSite" (a string) and
 * "type" (an int); a missing argument leaves the field unchanged.
 */
class `NonPublicFragment$$ARouter$$Autowired` : ISyringe {

    override fun inject(target: Any?) {
        val substitute = target as? NonPublicFragment
        substitute ?: throw IllegalStateException("The target that needs to be injected must be NonPublicFragment, please check your code!")
        val arguments = substitute.arguments ?: return
        if (arguments.containsKey("otherSite")) {
            substitute.otherSite = arguments.getString("otherSite")
        }
        substitute.type = arguments.getInt("type", substitute.type)
    }
}
