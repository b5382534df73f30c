package com.dravator.basic.news.detail

import com.alibaba.android.arouter.facade.template.ISyringe
import com.dravator.basic.dao.model.response.news.StyleCardBean

/**
 * The route's extras for [NewsFlashActivity] (what ARouter's annotation processor writes):
 * "contentId", "styleCardBean" and "channelCode". A missing extra leaves the field as it is.
 */
class `NewsFlashActivity$$ARouter$$Autowired` : ISyringe {

    override fun inject(target: Any?) {
        val substitute = target as? NewsFlashActivity
            ?: throw IllegalStateException("The target that needs to be injected must be NewsFlashActivity, please check your code!")
        val extras = substitute.intent?.extras ?: return
        substitute.contentId = extras.getString("contentId", substitute.contentId)
        substitute.styleCardBean = extras.getParcelable<StyleCardBean>("styleCardBean") ?: substitute.styleCardBean
        substitute.channelCode = extras.getString("channelCode", substitute.channelCode)
    }
}
