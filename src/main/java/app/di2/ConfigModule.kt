package app.di2

import api.ApiClient
import logging.Tracer

/**
 * Hands the configuration screens the app's one signed-in [ApiClient].
 */
class ConfigModule(private val apiClient: ApiClient) {

    init {
        Tracer.traceInit()
    }

    fun provideApiClient(): ApiClient {
        Tracer.trace()
        // The same instance on every call; no client is built here.
        return apiClient
    }
}
