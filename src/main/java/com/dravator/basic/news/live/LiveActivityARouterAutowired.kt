/*
 * Copies the routed intent extras into LiveActivity's autowired fields when initData2 calls
 * ARouter's inject. A string field is set only when its key is present and its value is non-null,
 * so otherwise the field keeps its current value.
 */
package com.dravator.basic.news.live

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `LiveActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any target other than a LiveActivity throws IllegalStateException.
        val host: LiveActivity = target as? LiveActivity
            ?: throw IllegalStateException("The target that needs to be injected must be LiveActivity, please check your code!")
        host.intent?.extras?.let { extras ->
            if (extras.containsKey("contentId")) {
                extras.getString("contentId")?.let { host.contentId = it }
            }
        }
        host.intent?.extras?.let { extras ->
            if (extras.containsKey("detailJsonPath")) {
                extras.getString("detailJsonPath")?.let { host.detailJsonPath = it }
            }
        }
        host.intent?.extras?.let { extras ->
            host.liveState = extras.getInt("liveState", host.liveState)
        }
        host.intent?.extras?.let { extras ->
            if (extras.containsKey("channelId")) {
                extras.getString("channelId")?.let { host.channelId = it }
            }
        }
        host.intent?.extras?.let { extras ->
            if (extras.containsKey("channelName")) {
                extras.getString("channelName")?.let { host.channelName = it }
            }
        }
    }
}
