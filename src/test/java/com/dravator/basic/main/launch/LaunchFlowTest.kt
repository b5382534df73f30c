package com.dravator.basic.main.launch

import android.content.Context
import android.os.Looper
import app.launch.tasks.StorageCheckTask
import com.dravator.basic.main.launch.task.LaunchFlowExecutor
import com.dravator.basic.main.launch.task.TaskResult
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import launchtask.LaunchTask
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The launch tasks run in turn on the main screen: the storage check reads the free space of the
 * shared storage, finds enough, shows nothing and lets the next task run (the chain used to stop
 * at its "storage full" dialog because the space was read as 0).
 */
@RunWith(RobolectricTestRunner::class)
class LaunchFlowTest {

    /** A task that notes "next" in [ran] when it runs. */
    private fun recordingTask(ran: MutableList<String>) = object : LaunchTask {
        override fun priority() = 0
        override fun isBlocking() = false
        override suspend fun execute(context: Context): TaskResult {
            ran.add("next")
            return TaskResult.Success
        }
    }

    @Test
    fun storageCheckLetsTheNextTaskRun() {
        val activity = Robolectric.buildActivity(SplashMainActivity::class.java).setup().get()
        val ran = ArrayList<String>()
        val next = recordingTask(ran)
        val executor = LaunchFlowExecutor(activity).addTask(next).addTask(StorageCheckTask())
        MainScope().launch { executor.start() }
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(listOf("next"), ran)
    }

    /** A launch cancelled while a task waits runs none of the later tasks. */
    @Test
    fun cancelledLaunchRunsNoLaterTask() {
        val activity = Robolectric.buildActivity(SplashMainActivity::class.java).setup().get()
        val ran = ArrayList<String>()
        val waiting = object : LaunchTask {
            override fun priority() = 1
            override fun isBlocking() = false
            override suspend fun execute(context: Context): TaskResult {
                delay(1000)
                return TaskResult.Success
            }
        }
        val next = recordingTask(ran)
        val job = MainScope().launch { LaunchFlowExecutor(activity).addTask(waiting).addTask(next).start() }
        shadowOf(Looper.getMainLooper()).idle()
        job.cancel()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(emptyList<String>(), ran)
    }
}
