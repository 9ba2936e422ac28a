package com.caldano.gritty.workmanager

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.flags.FeatureFlagStore
import javax.inject.Inject
import logging.Tracer

/**
 * Loads the feature flags from ConfigCat and stores them, so the next reads see the cloud values.
 */
class FeatureFlagWorker(
    context: Context,
    params: WorkerParameters,
    private val featureFlagStore: FeatureFlagStore,
) : Worker(context, params) {

    override fun doWork(): Result {
        Tracer.trace()
        featureFlagStore.refreshRemoteConfig()
        featureFlagStore.syncFlags()
        return Result.success()
    }

    /** Makes the worker with its dependencies; used by AppWorkerFactory. */
    class Factory @Inject constructor(private val featureFlagStore: FeatureFlagStore) {
        fun create(context: Context, params: WorkerParameters): FeatureFlagWorker =
            FeatureFlagWorker(context, params, featureFlagStore)
    }
}
