/*
 * Copies the Parcelable extra newsItemBean from a ServiceActivity's intent into its newsItem
 * field, and is reached through ARouter's inject call in initData2. Any other target throws
 * IllegalStateException.
 */
package com.dravator.basic.main.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.dravator.basic.dao.model.response.news.NewsItemBean

class `ServiceActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute: ServiceActivity? = `object` as? ServiceActivity
        if (substitute == null) {
            throw IllegalStateException("" + "The target that needs to be injected must be ServiceActivity, please check your code!")
        }
        var intent = substitute.intent
        if (null != intent) {
            val serializable = intent.getParcelableExtra<NewsItemBean>("newsItemBean")
            // Only a present extra overwrites the field, so a missing intent or extra leaves
            // newsItem as it was.
            if (null != serializable) {
                substitute.newsItem = serializable as NewsItemBean?
            }
        }
    }
}
