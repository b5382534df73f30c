/*
 * This adds no members to BaseStatisticsService and only defines a distinct provider type.
 */
package com.dravator.basic.common.service.statistic

interface JMJPTStatisticsService : BaseStatisticsService
