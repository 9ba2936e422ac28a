package com.caldano.gritty.widgets

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.widget.WidgetUpdateMode
import app.widget.WidgetManager
import javax.inject.Inject
import logging.Tracer

/**
 * The periodic job that redraws the home-screen widgets, so they follow the day's classes.
 */
class WidgetAutoUpdateWorker(
    context: Context,
    params: WorkerParameters,
    private val widgetManager: WidgetManager,
) : Worker(context, params) {

    override fun doWork(): Result {
        Tracer.trace()
        widgetManager.updateWidgets(applicationContext, WidgetUpdateMode.NORMAL)
        // This always returns success, so WorkManager never retries a run. An exception from
        // updateWidgets fails the run instead.
        return Result.success()
    }

    /** Makes the worker with its dependencies; used by AppWorkerFactory. */
    class Factory @Inject constructor(private val widgetManager: WidgetManager) {
        /**
         * Every worker made here shares the one injected WidgetManager.
         */
        fun create(context: Context, params: WorkerParameters): WidgetAutoUpdateWorker =
            WidgetAutoUpdateWorker(context, params, widgetManager)
    }
}
