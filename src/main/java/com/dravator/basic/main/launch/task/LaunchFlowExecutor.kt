/*
 * Runs the registered launch tasks in descending priority order and skips any task whose shouldRun
 * returns false. Tasks are added through chained addTask calls and sorted again on each start. An
 * exception from a task is logged and becomes an Error result, but cancellation is rethrown so the
 * coroutine still stops. A blocking task that does not return Skipped ends the run.
 */
package com.dravator.basic.main.launch.task

import android.content.Context
import android.util.Log
import kotlin.coroutines.cancellation.CancellationException
import launchtask.LaunchTask

/**
 * 启动流程执行器
 *
 * @param context 上下文
 */
class LaunchFlowExecutor(
    private val context: Context
) {

    /**
     * 任务列表
     */
    private val tasks = mutableListOf<LaunchTask>()

    /**
     * 添加任务
     *
     * @param task 启动任务
     * @return 当前执行器，支持链式调用
     */
    fun addTask(task: LaunchTask): LaunchFlowExecutor {
        tasks.add(task)
        return this
    }

    /**
     * 按优先级从高到低依次执行任务
     */
    suspend fun start() {
        // The sort is stable, so tasks with equal priority run in the order they were added.
        val sortedTasks = tasks.sortedWith(TaskOrderComparator)

        for (task in sortedTasks) {
            if (!task.shouldRun(context)) {
                continue
            }

            val result = try {
                task.execute(context)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.e("LaunchFlowExecutor", "Launch task failed: ${task.javaClass.name}", e)
                TaskResult.Error(e)
            }

            // 阻断型任务未被跳过时，不再执行后续任务
            if (task.isBlocking() && result !is TaskResult.Skipped) {
                break
            }
        }
    }

    /**
     * 任务排序比较器（按优先级降序）
     */
    private object TaskOrderComparator : Comparator<LaunchTask> {
        override fun compare(task1: LaunchTask, task2: LaunchTask): Int {
            // The arguments are swapped to sort in descending order: with priorities 1 and 5, the
            // task with 5 runs first.
            return compareValues(task2.priority(), task1.priority())
        }
    }

}
