package com.dravator.basic.main.activity

import android.content.Intent
import android.os.BaseBundle
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SearchActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    /**
     * Copies intent extras into the SearchActivity fields. A target of any other type throws
     * IllegalStateException.
     */
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute: SearchActivity? = if (target is SearchActivity) target else null
        if (substitute == null) {
            throw IllegalStateException("The target that needs to be injected must be SearchActivity, please check your code!")
        }
        val intent: Intent? = substitute.intent
        if (intent != null) {
            val bundle: BaseBundle? = intent.extras
            // String fields change only when the key is present with a non-null value, so their
            // defaults survive otherwise.
            if (bundle != null && bundle.containsKey("toolType")) {
                val parameter = bundle.getString("toolType")
                if (null != parameter) {
                    substitute.toolType = parameter
                }
            }
        }
        val intent2: Intent? = substitute.intent
        if (intent2 != null) {
            val bundle2: BaseBundle? = intent2.extras
            if (bundle2 != null && bundle2.containsKey("channelId")) {
                val parameter = bundle2.getString("channelId")
                if (null != parameter) {
                    substitute.channelId = parameter
                }
            }
        }
        val intent3: Intent? = substitute.intent
        if (intent3 != null) {
            val bundle3: BaseBundle? = intent3.extras
            if (bundle3 != null) {
                // A missing key keeps the field's current value, since that value is passed as the
                // default.
                substitute.type = bundle3.getInt("type", substitute.type)
            }
        }
        val intent4: Intent? = substitute.intent
        if (intent4 != null) {
            val bundle4: BaseBundle? = intent4.extras
            if (bundle4 != null) {
                substitute.is_home_news = bundle4.getBoolean("is_home_news", substitute.is_home_news)
            }
        }
        val intent5: Intent? = substitute.intent
        if (intent5 != null) {
            val bundle5: BaseBundle? = intent5.extras
            if (bundle5 != null && bundle5.containsKey("search_key")) {
                val parameter = bundle5.getString("search_key")
                if (null != parameter) {
                    substitute.search_key = parameter
                }
            }
        }
    }
}
