package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import location.SystemLocationServiceImpl

/**
 * Route table of group "location" (what ARouter's processor makes from the @Route of the location
 * service): the device's own position for LocationHelper.
 */
class `ARouter$$Group$$location` : IRouteGroup {
    override fun loadInto(map: MutableMap<String, RouteMeta>?) {
        if (map == null) {
            return
        }
        map["/location/SystemLocationService"] = RouteMeta.build(RouteType.PROVIDER, SystemLocationServiceImpl::class.java, "/location/systemlocationservice", "location", null, -1, Int.MIN_VALUE)
    }
}
