package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.dravator.basic.dao.appConfig.ConfigServiceImpl
import com.dravator.basic.dao.appConfig.IntegralStatisticServiceImpl
import com.dravator.basic.dao.appConfig.XYCloudCoinStatisticServiceImpl

/**
 * Registers group "dao" (the data layer's services, found by their interfaces): every key starts
 * with "/dao/"; the stored path is the key lowercased. A null map registers nothing.
 */
class `ARouter$$Group$$dao` : IRouteGroup {
    override fun loadInto(map: MutableMap<String, RouteMeta>?) {
        if (map == null) {
            return
        }
        map["/dao/ConfigService"] = RouteMeta.build(RouteType.PROVIDER, ConfigServiceImpl::class.java, "/dao/configservice", "dao", null, -1, Int.MIN_VALUE)
        map["/dao/statistic/IntegralStatisticsService"] = RouteMeta.build(RouteType.PROVIDER, IntegralStatisticServiceImpl::class.java, "/dao/statistic/integralstatisticsservice", "dao", null, -1, Int.MIN_VALUE)
        map["/dao/statistic/XYCloudCoinStatisticService"] = RouteMeta.build(RouteType.PROVIDER, XYCloudCoinStatisticServiceImpl::class.java, "/dao/statistic/xycloudcoinstatisticservice", "dao", null, -1, Int.MIN_VALUE)
    }
}
