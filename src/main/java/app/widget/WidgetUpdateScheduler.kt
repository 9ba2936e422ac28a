/*
 * Manages one unique WorkManager periodic job that runs WidgetAutoUpdateWorker every 30 minutes.
 * Every operation uses the same unique work name, so enqueueing replaces the job, cancelling
 * removes it, and the status check inspects that same job.
 */
package app.widget

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.widgets.WidgetAutoUpdateWorker
import java.util.concurrent.TimeUnit
import logging.Tracer

object WidgetUpdateScheduler {
    /**
     * Obtained once, when the object is first used, from the application context.
     */
    private val workManager = WorkManager.getInstance(GrittyApplication.applicationContext())
    private fun enqueueAutoUpdate() {
        Tracer.info { "Launch WidgetAutoUpdateWorker to auto update widget" }
        val request = PeriodicWorkRequestBuilder<WidgetAutoUpdateWorker>(
                30L,
                TimeUnit.MINUTES
        ).build()

        workManager.enqueueUniquePeriodicWork(
                "today_class_widget_auto_update_work",
                ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE,
                request
        )
    }

    fun cancelAutoUpdate() {
        Tracer.debug()
        workManager.cancelUniqueWork("today_class_widget_auto_update_work")
    }

    fun isAutoUpdateScheduled(): Boolean {
        Tracer.debug()
        val workStatuses = workManager.getWorkInfosForUniqueWork("today_class_widget_auto_update_work")
        // get() blocks the calling thread until WorkManager returns the work infos; no entries
        // means nothing is scheduled.
        if(workStatuses.get().isNullOrEmpty()){
            return false
        }
        var running = false
        // Any running or enqueued entry makes the result true.
        workStatuses.get().forEach {
            running = running || it.state == WorkInfo.State.RUNNING || it.state == WorkInfo.State.ENQUEUED
        }
        return running
    }

    fun scheduleAutoUpdateAsync() {
        Tracer.debug { "Use WorkManager to auto update widget in the background" }
        // Enqueueing runs on a new thread so callers return at once.
        Thread {
            enqueueAutoUpdate()
        }.start()
    }

}
