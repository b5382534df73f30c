/*
 * Copies route extras from the launching intent into a NewsFlashMoreActivity: the "contentId"
 * string and the parcelable "styleCardBean". ARouter passes the activity to inject. A missing
 * intent, missing extras or a null value leaves that field at its current value.
 */
package com.dravator.basic.news.detail

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.dravator.basic.dao.model.response.news.StyleCardBean

class `NewsFlashMoreActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? 	= null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as? NewsFlashMoreActivity
        // A null target or one of any other type stops injection with an exception, so a wrong
        // route mapping fails at once.
        substitute?: throw IllegalStateException("The target that needs to be injected must be NewsFlashMoreActivity, please check your code!")
		val intent = substitute.intent
		if (intent != null) {
			val extras = intent.extras
			// The containsKey check keeps a missing key apart from one mapped to null. Either way
			// the field is not overwritten.
			if (extras != null && extras.containsKey("contentId")) {
				val contentId = extras.getString("contentId")
				if (contentId != null) substitute.contentId = contentId
			}
		}
		val intent2 = substitute.intent
		if (intent2 != null) {
			val styleCard = intent2.getParcelableExtra<StyleCardBean>("styleCardBean")
			if (styleCard != null) substitute.styleCard = styleCard
		}
    }
}
