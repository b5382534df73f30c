package com.dravator.basic.news.detail

import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * The route's extras for [NewsDetailActivity] (what ARouter's annotation processor writes):
 * "contentId", "contentType", "channelId" and "channelName". A missing extra leaves the field as it
 * is; contentType keeps its value when absent.
 */
class `NewsDetailActivity$$ARouter$$Autowired` : ISyringe {

    override fun inject(target: Any?) {
        val substitute = target as? NewsDetailActivity
            ?: throw IllegalStateException("The target that needs to be injected must be NewsDetailActivity, please check your code!")
        val extras = substitute.intent?.extras ?: return
        substitute.contentId = extras.getString("contentId", substitute.contentId)
        substitute.contentType = extras.getInt("contentType", substitute.contentType)
        substitute.channelId = extras.getString("channelId", substitute.channelId)
        substitute.channelName = extras.getString("channelName", substitute.channelName)
    }
}
