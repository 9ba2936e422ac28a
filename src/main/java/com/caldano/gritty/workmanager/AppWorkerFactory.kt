/*
 * Builds the app's WorkManager workers by matching the requested class name against three worker
 * classes and calling the injected factory for that class. Any other name gets null, which leaves
 * creation to WorkManager's default path. ClassNotificationWorker is the only worker that is also
 * handed the database held here.
 */
package com.caldano.gritty.workmanager

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.caldano.gritty.room.AppDatabase
import com.caldano.gritty.widgets.WidgetAutoUpdateWorker
import logging.Tracer

/**
 * Makes the app's workers with their dependencies; null for any other worker class, which
 * WorkManager then makes by reflection.
 */
class AppWorkerFactory(
    private val featureFlagWorkerFactory: FeatureFlagWorker.Factory,
    private val classNotificationWorkerFactory: ClassNotificationWorker.Factory,
    private val widgetAutoUpdateWorkerFactory: WidgetAutoUpdateWorker.Factory,
    private val roomDatabase: AppDatabase,
) : WorkerFactory() {

    /**
     * WorkManager passes the worker's fully qualified class name, as stored with the work request.
     */
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters,
    ): ListenableWorker? {
        Tracer.trace { "workerClassName=$workerClassName" }
        return when (workerClassName) {
            // Names are compared through Class.name, so work that was saved under an older class
            // name matches no branch and falls through to null.
            FeatureFlagWorker::class.java.name -> featureFlagWorkerFactory.create(appContext, workerParameters)
            // The database goes in per call, because this worker's Factory takes no database of
            // its own.
            ClassNotificationWorker::class.java.name ->
                classNotificationWorkerFactory.create(appContext, workerParameters, roomDatabase)
            WidgetAutoUpdateWorker::class.java.name -> widgetAutoUpdateWorkerFactory.create(appContext, workerParameters)
            else -> null
        }
    }
}
