package com.alibaba.android.arouter.facade.template;

import com.alibaba.android.arouter.facade.model.RouteMeta;

import java.util.Map;

/**
 * Stand-in for ARouter's IRouteGroup: a route table of one group (the first path segment).
 * Its class is named {@code com.alibaba.android.arouter.routes.ARouter$$Group$$<group>}.
 */
public interface IRouteGroup {

    /** Puts this group's routes into atlas, keyed by path. */
    void loadInto(Map<String, RouteMeta> atlas);
}
