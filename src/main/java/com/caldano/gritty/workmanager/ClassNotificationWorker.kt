package com.caldano.gritty.workmanager

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.notification.toClassNotificationInfo
import com.caldano.gritty.room.AppDatabase
import javax.inject.Inject
import logging.Tracer
import notification.ClassNotificationScheduler

/**
 * Syncs the stored class reminders: the ones of past classes are dropped, the others are armed
 * again (alarms do not outlive a reboot or an update).
 */
class ClassNotificationWorker(
    context: Context,
    params: WorkerParameters,
    private val roomDatabase: AppDatabase,
) : Worker(context, params) {

    override fun doWork(): Result {
        Tracer.trace()
        val dao = roomDatabase.classNotificationDao()
        val now = System.currentTimeMillis()
        dao.deletePast(now)
        dao.findUpcoming(now).forEach {
            ClassNotificationScheduler.arm(applicationContext, toClassNotificationInfo(it))
        }
        return Result.success()
    }

    /** Makes the worker; the database is given by AppWorkerFactory. */
    class Factory @Inject constructor() {
        fun create(context: Context, params: WorkerParameters, roomDatabase: AppDatabase): ClassNotificationWorker =
            ClassNotificationWorker(context, params, roomDatabase)
    }
}
