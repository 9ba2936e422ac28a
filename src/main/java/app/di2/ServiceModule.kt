package app.di2

import app.analytics.Service
import logging.Tracer

/** Creates the analytics service. */
class ServiceModule {

    /**
     * Logs once when the module is created, not per service.
     */
    init {
        Tracer.log()
    }

    /** A new Service on each call. */
    fun createService(): Service {
        Tracer.trace()
        return Service()
    }
}
