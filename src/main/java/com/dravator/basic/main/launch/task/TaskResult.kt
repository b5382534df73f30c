package com.dravator.basic.main.launch.task

/**
 * 执行结果
 */
sealed class TaskResult {
    /**
     * 成功
     */
    object Success : TaskResult()

    /**
     * 失败
     */
    data class Error(val throwable: Throwable) : TaskResult()

    /**
     * 跳过
     */
    object Skipped : TaskResult()
}
