/*
 * Copies intent extras into the injected fields of VoteDetailActivity when ARouter.inject runs on
 * it, and throws IllegalStateException for any other target. contentId and webUrl are written only
 * when their key exists with a non-null value. contentType uses its current value as the getInt
 * default, so any absent key keeps the earlier value across onNewIntent reinjection.
 */
package com.dravator.basic.news.detail

import android.content.Intent
import android.os.BaseBundle
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `VoteDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as? VoteDetailActivity
            ?: throw IllegalStateException("The target that needs to be injected must be VoteDetailActivity, please check your code!")

        val intent: Intent? = substitute.intent
        if (intent != null) {
            val extras: BaseBundle? = intent.extras
            if (extras != null && extras.containsKey("contentId")) {
                val value = extras.getString("contentId")
                if (value != null) {
                    substitute.contentId = value
                }
            }
        }
        val intent1: Intent? = substitute.intent
        if (intent1 != null) {
            val extras: BaseBundle? = intent1.extras
            if (extras != null) {
                // A missing contentType keeps the current value, 0 on first launch; the code_flag
                // extra sent after login is not read here.
                substitute.contentType = extras.getInt("contentType", substitute.contentType)
            }
        }
        val intent2: Intent? = substitute.intent
        if (intent2 != null) {
            val extras: BaseBundle? = intent2.extras
            // Read under webUrl, the key the login relaunch sends.
            if (extras != null && extras.containsKey("webUrl")) {
                val value = extras.getString("webUrl")
                if (value != null) {
                    substitute.webUrl = value
                }
            }
        }
    }
}
