/*
 * Applies BroadcastEventBus events to the host activity's counts. Each TaskCompletedEvent moves
 * one task from incomplete to completed and refreshes the pager. Any other event type matches no
 * branch and is ignored.
 */
package com.dravator.basic.me.activity

import com.dravator.basic.dao.model.events.Event
import event.TaskCompletedEvent
import kotlinx.coroutines.flow.FlowCollector

class TaskEventCollector (private val hostActivity: PunchTheClockActivity) : FlowCollector<Event> {

    override suspend fun emit(value: Event) {
        handleEvent(value)
    }

    private fun handleEvent(event: Event) {
        when (event) {
            is TaskCompletedEvent -> {
                hostActivity.inCompleteTaskNum-- // 未完成数量减一
                hostActivity.completedTaskNum++
                hostActivity.pagerAdapter.notifyDataSetChanged() // 刷新
            }
        }
    }
}
