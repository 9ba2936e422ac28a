package app.di2

import analytics.EventAnalytics
import androidx.lifecycle.Lifecycle
import com.caldano.gritty.analytics.ViewEventLogger
import logging.Tracer
import tracking.EventSink

class LoggingModule {

    init {
        Tracer.log()
    }

    /** Records a view of eventSink's screen each time the screen of lifecycle comes to the foreground. */
    fun provideViewEventLogger(
        eventSink: EventSink,
        eventAnalytics: EventAnalytics,
        lifecycle: Lifecycle
    ): ViewEventLogger {
        Tracer.trace()
        // The lifecycle goes first, and only eventSink's viewKey, not the sink itself, reaches
        // ViewEventLogger.
        return ViewEventLogger(lifecycle, eventSink.viewKey, eventAnalytics)
    }
}
