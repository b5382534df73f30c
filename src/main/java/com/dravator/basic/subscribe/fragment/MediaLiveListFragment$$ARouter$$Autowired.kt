package com.dravator.basic.subscribe.fragment

import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * Fills MediaLiveListFragment's @Autowired searchKeyword and routeParam from its arguments (keys
 * named as the fields). A missing key leaves the field as it is.
 */
class `MediaLiveListFragment$$ARouter$$Autowired` : ISyringe {

    override fun inject(target: Any?) {
        val substitute = target as? MediaLiveListFragment
            ?: throw IllegalStateException("The target that needs to be injected must be MediaLiveListFragment, please check your code!")
        val bundle = substitute.arguments ?: return
        if (bundle.containsKey("searchKeyword")) {
            substitute.searchKeyword = bundle.getString("searchKeyword")
        }
        if (bundle.containsKey("routeParam")) {
            substitute.routeParam = bundle.getString("routeParam")
        }
    }
}
