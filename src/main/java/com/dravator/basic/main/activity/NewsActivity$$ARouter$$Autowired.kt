/*
 * Copies ARouter extras from the launching Intent into a NewsActivity: inject casts its argument,
 * throws IllegalStateException for anything else, then reads the parcelable "channel" and the
 * strings "channelId", "channelCode" and "channelName".
 */
package com.dravator.basic.main.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.dravator.basic.dao.model.response.ChannelBean

class `NewsActivity$$ARouter$$Autowired` : ISyringe{
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target = `object` as? NewsActivity
        if (target == null) throw IllegalStateException("The target that needs to be injected must be NewsActivity, please check your code!")

        // Each field is overwritten only when its extra is present. A missing key yields null and
        // the elvis keeps the current value, so a launch without "channelId" leaves channelId
        // null.
        target!!.channel = target!!.getIntent()?.getParcelableExtra<ChannelBean?>("channel") ?: target!!.channel

        target!!.channelId = target!!.getIntent()?.extras?.getString("channelId") ?: target!!.channelId

        target!!.channelCode = target!!.getIntent()?.extras?.getString("channelCode") ?: target!!.channelCode

        target!!.channelName = target!!.getIntent()?.extras?.getString("channelName") ?: target!!.channelName
    }

}
