package com.dravator.client.count

/**
 * State of the cloud counting: the ids of the news visited in this session. AppStatisticUtils
 * hands its set over once, when it creates it, and keeps adding to that same set.
 */
object XYCloudCountManager {
    private var visitNewsIds: HashSet<String>? = null

    fun setVisitNewsIds(ids: HashSet<String>?) {
        visitNewsIds = ids
    }
}
