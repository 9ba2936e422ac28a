package app.util

import logging.Tracer

/**
 * The default uncaught-exception handler: traces the crash (which reaches Sentry through the
 * tracer's reporter), then hands it to the handler that was installed before, so the process
 * still ends as usual.
 */
class UncaughtExceptionTracer(
    private val previous: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler(),
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        Tracer.exception(throwable) { "uncaught exception in thread=${thread.name}" }
        previous?.uncaughtException(thread, throwable)
    }
}
