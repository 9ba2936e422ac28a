package com.caldano.gritty.workmanager

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.flags.FeatureFlagStore
import app.tenant.TenantPreferences
import javax.inject.Inject
import logging.Tracer

/**
 * Loads the feature flags from ConfigCat and stores them, so the next reads see the cloud values;
 * the flags that target users are read for the studio's schema.
 */
class FeatureFlagWorker(
    context: Context,
    params: WorkerParameters,
    private val featureFlagStore: FeatureFlagStore,
    private val tenantPreferences: TenantPreferences,
) : Worker(context, params) {

    override fun doWork(): Result {
        Tracer.trace()
        // Order matters here. The remote values are loaded and the schema is set before syncFlags
        // stores the flags, so the stored flags are the cloud values read for the studio's schema.
        featureFlagStore.refreshRemoteConfig()
        featureFlagStore.setUserSchema(tenantPreferences.loadTenantConfig().schemaName)
        featureFlagStore.syncFlags()
        // This always returns success; an exception from the store fails the run instead.
        return Result.success()
    }

    /** Makes the worker with its dependencies; used by AppWorkerFactory. */
    class Factory @Inject constructor(private val featureFlagStore: FeatureFlagStore, private val tenantPreferences: TenantPreferences) {
        fun create(context: Context, params: WorkerParameters): FeatureFlagWorker =
            FeatureFlagWorker(context, params, featureFlagStore, tenantPreferences)
    }
}
