package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.dravator.client.ScanServiceImpl

/**
 * Route table of group "client" (what ARouter's processor makes from the @Route of
 * ScanServiceImpl): the QR scan service.
 */
class `ARouter$$Group$$client` : IRouteGroup {
    override fun loadInto(map: MutableMap<String, RouteMeta>?) {
        if (map == null) {
            return
        }
        map["/client/ScanService"] = RouteMeta.build(RouteType.PROVIDER, ScanServiceImpl::class.java, "/client/scanservice", "client", null, -1, Int.MIN_VALUE)
    }
}
