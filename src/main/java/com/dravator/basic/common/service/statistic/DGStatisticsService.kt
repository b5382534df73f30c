package com.dravator.basic.common.service.statistic

/**
 * Adds no members; as its own type AppStatisticUtils can register and look up this service
 * separately.
 */
interface DGStatisticsService : BaseStatisticsService
