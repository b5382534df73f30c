/*
 * Registers the onelogin group's single route as a provider, so navigating to its path yields an
 * OneLoginServiceImpl object instead of starting a screen. A null map leaves nothing registered.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import net.dravator.onelogin.OneLoginServiceImpl

class `ARouter$$Group$$onelogin` : IRouteGroup {
    override fun loadInto(map: MutableMap<String, RouteMeta>?) {
        if (map == null) {
            return
        }
        map["/onelogin/service/OneLoginService"] = RouteMeta.build(RouteType.PROVIDER, OneLoginServiceImpl::class.java, "/onelogin/service/oneloginservice", "onelogin", null, -1, Int.MIN_VALUE)
    }
}
