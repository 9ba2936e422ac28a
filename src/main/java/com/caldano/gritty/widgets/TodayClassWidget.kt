/*
 * Receives every broadcast sent to the today's-class widget and hands it, with the injected widget
 * manager, to WidgetActionHandler.
 */
package com.caldano.gritty.widgets

import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import app.widget.WidgetActionHandler
import app.widget.WidgetManager
import dagger.android.AndroidInjection
import javax.inject.Inject
import logging.Tracer

/**
 * The home-screen widget with today's class; every broadcast it gets goes to WidgetActionHandler.
 */
class TodayClassWidget : AppWidgetProvider() {

    @Inject
    lateinit var widgetManager: WidgetManager

    override fun onReceive(context: Context, intent: Intent) {
        Tracer.trace { "action=${intent.action}" }
        // Injection runs on every broadcast, before the handler reads widgetManager;
        // super.onReceive is not called, so AppWidgetProvider's own callbacks are not dispatched.
        AndroidInjection.inject(this, context)
        WidgetActionHandler.handleIntent(context, intent, widgetManager)
    }
}
