package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.dravator.basic.subscribe.activity.PaiPublishActivity
import com.dravator.basic.subscribe.activity.SendAndReplyMsgActivity
import com.dravator.basic.subscribe.activity.SubscribeMoreActivity
import com.dravator.basic.subscribe.fragment.SubcribeMeidaFragment

/**
 * Registers group "subscribe" (media accounts: lists, follow, content, comments, Q&A, letters and
 * short-video posts): every key starts with "/subscribe/" and passes "subscribe" as its group; the
 * stored path is the key lowercased. A null map registers nothing.
 */
class `ARouter$$Group$$subscribe` : IRouteGroup {
    override fun loadInto(map: MutableMap<String, RouteMeta>?) {
        if (map == null) {
            return
        }
        map["/subscribe/fragment/SubcribeMeidaFragment"] = RouteMeta.build(RouteType.FRAGMENT, SubcribeMeidaFragment::class.java, "/subscribe/fragment/subcribemeidafragment", "subscribe", null, -1, Int.MIN_VALUE)
        map["/subscribe/PaiPublishActivity"] = RouteMeta.build(RouteType.ACTIVITY, PaiPublishActivity::class.java, "/subscribe/paipublishactivity", "subscribe", null, -1, Int.MIN_VALUE)
        map["/subscribe/SendAndReplyMsgActivity"] = RouteMeta.build(RouteType.ACTIVITY, SendAndReplyMsgActivity::class.java, "/subscribe/sendandreplymsgactivity", "subscribe", null, -1, Int.MIN_VALUE)
        map["/subscribe/subscribeMoreActivity"] = RouteMeta.build(RouteType.ACTIVITY, SubscribeMoreActivity::class.java, "/subscribe/subscribemoreactivity", "subscribe", null, -1, Int.MIN_VALUE)
    }
}
