package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.dravator.intelligentspeech.aWordRecognize.SttServiceImpl
import com.dravator.intelligentspeech.speechSynthesizer.TtsServiceImpl

/**
 * Route table of group "speech" (what ARouter's processor makes from the @Route of the speech
 * services): speech to text and reading aloud.
 */
class `ARouter$$Group$$speech` : IRouteGroup {
    override fun loadInto(map: MutableMap<String, RouteMeta>?) {
        if (map == null) {
            return
        }
        map["/speech/SttService"] = RouteMeta.build(RouteType.PROVIDER, SttServiceImpl::class.java, "/speech/sttservice", "speech", null, -1, Int.MIN_VALUE)
        map["/speech/TtsService"] = RouteMeta.build(RouteType.PROVIDER, TtsServiceImpl::class.java, "/speech/ttsservice", "speech", null, -1, Int.MIN_VALUE)
    }
}
