package network

import logging.Tracer
import retrofit2.Retrofit

/**
 * Builds backend services on the unauthenticated client: the shared HTTP stack with the language
 * header and no access token.
 */
class HttpClientBuilder(private val retrofit: Retrofit) {

    init {
        Tracer.traceInit()
    }

    /**
     * Each call makes a new service from the shared Retrofit, so callers can keep the result.
     */
    fun <T> build(service: Class<T>): T {
        Tracer.trace { service.simpleName }
        return retrofit.create(service)
    }
}
