package com.caldano.gritty.analytics

import analytics.EventAnalytics
import analytics.ViewKey
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import logging.Tracer

/**
 * Records a view of the screen named by [viewKey] each time the screen that owns [lifecycle]
 * comes to the foreground.
 */
class ViewEventLogger(
    lifecycle: Lifecycle,
    private val viewKey: ViewKey,
    private val eventAnalytics: EventAnalytics
) : DefaultLifecycleObserver {

    init {
        Tracer.traceInit()
        lifecycle.addObserver(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        Tracer.lifecycle { "viewKey=$viewKey" }
        eventAnalytics.trackView(viewKey)
    }
}
