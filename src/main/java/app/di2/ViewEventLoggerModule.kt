/*
 * Builds a ViewEventLogger that ties a screen's ViewKey and analytics sink to a Lifecycle.
 */
package app.di2

import analytics.EventAnalytics
import analytics.ViewKey
import androidx.lifecycle.Lifecycle
import com.caldano.gritty.analytics.ViewEventLogger
import logging.Tracer

class ViewEventLoggerModule {

    init {
        Tracer.log()
    }

    fun provideViewEventLogger(
            viewKey: ViewKey,
            eventAnalytics: EventAnalytics,
            lifecycle: Lifecycle
    ): ViewEventLogger {
        Tracer.trace()
        // The constructor takes the lifecycle first, unlike this method's parameter order.
        return ViewEventLogger(lifecycle, viewKey, eventAnalytics)
    }
}
