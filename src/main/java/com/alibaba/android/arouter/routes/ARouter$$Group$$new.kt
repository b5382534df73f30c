/*
 * Registers the new group's single route, a fragment at /new/PartyFragment that reads a channel
 * argument with the same type code 10 that channel carries throughout the rft group.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.dravator.basic.news.fragment.PartyFragment

class `ARouter$$Group$$new` : IRouteGroup {
    override fun loadInto(map: MutableMap<String, RouteMeta>?) {
        if (map == null) {
            return
        }
        map["/new/PartyFragment"] = RouteMeta.build(RouteType.FRAGMENT, PartyFragment::class.java, "/new/partyfragment", "new", mapOf("channel" to 10), -1, Int.MIN_VALUE)
    }
}
