package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import net.dravator.topics.activity.MoreTopicActivity
import net.dravator.topics.activity.PlateDetailActivity
import net.dravator.topics.activity.TopicSecondActivity
import net.dravator.topics.fragment.InteractionTopicFragment

/**
 * Registers group "topics", the community topic pages: every key starts with "/topics/" and
 * passes "topics" as its group; the stored path is the key lowercased. A null map registers
 * nothing.
 */
class `ARouter$$Group$$topics` : IRouteGroup {
    override fun loadInto(map: MutableMap<String, RouteMeta>?) {
        if (map == null) {
            return
        }
        map["/topics/InteractionTopicFragment"] = RouteMeta.build(RouteType.FRAGMENT, InteractionTopicFragment::class.java, "/topics/interactiontopicfragment", "topics", null, -1, Int.MIN_VALUE)
        map["/topics/MoreTopicActivity"] = RouteMeta.build(RouteType.ACTIVITY, MoreTopicActivity::class.java, "/topics/moretopicactivity", "topics", null, -1, Int.MIN_VALUE)
        map["/topics/PlateDetailActivity"] = RouteMeta.build(RouteType.ACTIVITY, PlateDetailActivity::class.java, "/topics/platedetailactivity", "topics", null, -1, Int.MIN_VALUE)
        map["/topics/TopicSecondActivity"] = RouteMeta.build(RouteType.ACTIVITY, TopicSecondActivity::class.java, "/topics/topicsecondactivity", "topics", null, -1, Int.MIN_VALUE)
    }
}
