package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import net.dravator.zallero.ZalleroServiceImpl

/**
 * Route table of group "zallero" (what ARouter's processor makes from the @Route of
 * ZalleroServiceImpl): the identity verification service.
 */
class `ARouter$$Group$$zallero` : IRouteGroup {
    override fun loadInto(map: MutableMap<String, RouteMeta>?) {
        if (map == null) {
            return
        }
        map["/zallero/ZalleroService"] = RouteMeta.build(RouteType.PROVIDER, ZalleroServiceImpl::class.java, "/zallero/zalleroservice", "zallero", null, -1, Int.MIN_VALUE)
    }
}
