package com.dravator.basic.subscribe.fragment

import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * Fills MediaFragment's @Autowired fields from its arguments: "type" into channelType and
 * "channel" into mChannel. A missing key leaves the field as it is.
 */
class `MediaFragment$$ARouter$$Autowired` : ISyringe {

    override fun inject(target: Any?) {
        val substitute = target as? MediaFragment
            ?: throw IllegalStateException("The target that needs to be injected must be MediaFragment, please check your code!")
        val bundle = substitute.arguments ?: return
        if (bundle.containsKey("type")) {
            substitute.channelType = bundle.getInt("type", substitute.channelType)
        }
        if (bundle.containsKey("channel")) {
            substitute.mChannel = bundle.getParcelable("channel")
        }
    }
}
