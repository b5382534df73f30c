/*
 * Registers the core group's three routes: loadInto fills the given map, keyed by the path callers
 * navigate to, with each target class, its kind, group and the argument types it reads.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.dravator.basic.core.activity.VideoCoverSelectActivity
import com.dravator.basic.core.o2o.O2OClientActivity
import com.dravator.basic.core.widget.TestFragment

class `ARouter$$Group$$core` : IRouteGroup {
    override fun loadInto(map: MutableMap<String, RouteMeta>?) {
        if (map == null) {
            return
        }
        map["/core/TestFragment"] = RouteMeta.build(RouteType.FRAGMENT, TestFragment::class.java, "/core/testfragment", "core", null, -1, Int.MIN_VALUE)
        // Each extra this activity takes is listed with a type code the router uses to read it,
        // and routes passing null declare none.
        map["/core/activity/O2OClientActivity"] = RouteMeta.build(RouteType.ACTIVITY, O2OClientActivity::class.java, "/core/activity/o2oclientactivity", "core", mapOf("KEY_O2O_URL" to 8, "page_info" to 10, "KEY_JUDGE" to 0), -1, Int.MIN_VALUE)
        map["/core/activity/VideoCoverSelectActivity"] = RouteMeta.build(RouteType.ACTIVITY, VideoCoverSelectActivity::class.java, "/core/activity/videocoverselectactivity", "core", null, -1, Int.MIN_VALUE)
    }
}
