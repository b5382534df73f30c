/*
 * Copies the parcelable "topicBean" extra from the launching intent into a
 * TopicChannelListActivity when it is present; a missing intent or extra leaves the field
 * unchanged. Any other target type throws IllegalStateException, so a wrong route mapping fails at
 * once.
 */
package com.dravator.basic.news.detail

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.dravator.basic.dao.model.response.topic.NewsTopicBean

class `TopicChannelListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? 	= null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as? TopicChannelListActivity
        substitute?: throw IllegalStateException("The target that needs to be injected must be TopicChannelListActivity, please check your code!")
		val intent = substitute.intent
		if (intent != null) {
			val topicBean = intent.getParcelableExtra<NewsTopicBean>("topicBean")
			if (topicBean != null) substitute.topicBean = topicBean
		}
    }
}
