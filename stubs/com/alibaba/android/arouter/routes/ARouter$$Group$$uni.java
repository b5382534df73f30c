package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import uniruntime.UniServiceImpl;

/**
 * Stand-in: the route table that the mini-program runtime module brings with it (group "uni"):
 * its UniService.
 */
public class ARouter$$Group$$uni implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> map) {
        map.put("/uni/UniService", RouteMeta.build(RouteType.PROVIDER, UniServiceImpl.class, "/uni/uniservice", "uni", null, -1, Integer.MIN_VALUE));
    }
}
