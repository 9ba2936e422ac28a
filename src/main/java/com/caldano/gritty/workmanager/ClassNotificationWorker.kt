package com.caldano.gritty.workmanager

import android.content.Context
import android.content.res.Resources
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.notification.ClassNotificationMapper
import app.notification.toClassNotificationInfo
import app.tenant.AccountRepository
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.room.AppDatabase
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import logging.Tracer
import notification.ClassNotificationScheduler

/**
 * Syncs the class reminders: the upcoming reservations are stored, the ones of past classes are
 * dropped, and the others are armed again (alarms do not outlive a reboot or an update). When the
 * reservations can't be loaded, the stored reminders are armed as they are.
 */
class ClassNotificationWorker(
    context: Context,
    params: WorkerParameters,
    private val roomDatabase: AppDatabase,
    private val accountRepository: AccountRepository,
    private val resources: Resources,
) : Worker(context, params) {

    override fun doWork(): Result {
        Tracer.trace()
        val dao = roomDatabase.classNotificationDao()
        // doWork runs off the main thread, so blocking is allowed. first skips Loading states and
        // throws NoSuchElementException if the flow ends without another state.
        val reservations = runBlocking { accountRepository.getUpcomingReservations(true).first { it !is ApiState.Loading } }
        if (reservations is ApiState.Success) {
            // Reservations the mapper returns null for get no reminder.
            reservations.result.mapNotNull { ClassNotificationMapper.buildClassNotificationInfo(resources, it) }
                .forEach { dao.insert(ClassNotificationScheduler.toEntity(it)) }
        }
        // This runs after the inserts, so new reservations are cleaned and armed too. One
        // timestamp serves both calls.
        val now = System.currentTimeMillis()
        dao.deletePast(now)
        dao.findUpcoming(now).forEach {
            ClassNotificationScheduler.arm(applicationContext, toClassNotificationInfo(it))
        }
        // The worker reports success even when loading failed, since the stored reminders were
        // still armed.
        return Result.success()
    }

    /** Makes the worker; the database is given by AppWorkerFactory. */
    class Factory @Inject constructor(private val accountRepository: AccountRepository, private val resources: Resources) {
        fun create(context: Context, params: WorkerParameters, roomDatabase: AppDatabase): ClassNotificationWorker =
            ClassNotificationWorker(context, params, roomDatabase, accountRepository, resources)
    }
}
