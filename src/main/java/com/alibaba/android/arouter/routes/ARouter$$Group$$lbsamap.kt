package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.dravator.lbsamap.AMapLocationServiceImpl

/**
 * Route table of group "lbsamap" (what ARouter's processor makes from the @Route of the map
 * module's services): the location service alone; its map point picker opens by an explicit intent.
 */
class `ARouter$$Group$$lbsamap` : IRouteGroup {
    override fun loadInto(map: MutableMap<String, RouteMeta>?) {
        if (map == null) {
            return
        }
        map["/lbsamap/AMapLocationService"] = RouteMeta.build(RouteType.PROVIDER, AMapLocationServiceImpl::class.java, "/lbsamap/amaplocationservice", "lbsamap", null, -1, Int.MIN_VALUE)
    }
}
