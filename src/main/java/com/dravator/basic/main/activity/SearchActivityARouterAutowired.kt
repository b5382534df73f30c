/*
 * Copies SearchActivity's intent extras into its @Autowired fields when
 * ARouter.getInstance().inject is called on it. Each field has its own block that rereads the
 * intent and its extras, and nothing changes when either is null. String fields are set only when
 * the key is present and its value is non-null, so a missing or null extra keeps the field's
 * current value. The Int and Boolean fields are read with the current value as the default, with
 * the same result when the key is absent.
 */
package com.dravator.basic.main.activity

import android.content.Intent
import android.os.BaseBundle
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SearchActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any other target type is rejected with IllegalStateException, since the fields are
        // assigned directly on SearchActivity.
        val substitute: SearchActivity? = if (target is SearchActivity) target else null
        if (substitute == null) {
            throw IllegalStateException("The target that needs to be injected must be SearchActivity, please check your code!")
        }
        val intent: Intent? = substitute.intent
        if (intent != null) {
            val bundle: BaseBundle? = intent.extras
            if (bundle != null && bundle.containsKey("toolType")) {
                val parameter = bundle.getString("toolType")
                if (null != parameter) {
                    substitute.toolType = parameter
                }
            }
        }
        val channelIdIntent: Intent? = substitute.intent
        if (channelIdIntent != null) {
            val channelIdBundle: BaseBundle? = channelIdIntent.extras
            if (channelIdBundle != null && channelIdBundle.containsKey("channelId")) {
                val parameter = channelIdBundle.getString("channelId")
                if (null != parameter) {
                    substitute.channelId = parameter
                }
            }
        }
        val typeIntent: Intent? = substitute.intent
        if (typeIntent != null) {
            val typeBundle: BaseBundle? = typeIntent.extras
            if (typeBundle != null) {
                // getInt falls back to the field's existing value, so an absent type leaves it
                // untouched.
                substitute.type = typeBundle.getInt("type", substitute.type)
            }
        }
        val homeNewsIntent: Intent? = substitute.intent
        if (homeNewsIntent != null) {
            val homeNewsBundle: BaseBundle? = homeNewsIntent.extras
            if (homeNewsBundle != null) {
                substitute.is_home_news = homeNewsBundle.getBoolean("is_home_news", substitute.is_home_news)
            }
        }
        val searchKeyIntent: Intent? = substitute.intent
        if (searchKeyIntent != null) {
            val searchKeyBundle: BaseBundle? = searchKeyIntent.extras
            if (searchKeyBundle != null && searchKeyBundle.containsKey("search_key")) {
                val parameter = searchKeyBundle.getString("search_key")
                if (null != parameter) {
                    substitute.search_key = parameter
                }
            }
        }
    }
}
