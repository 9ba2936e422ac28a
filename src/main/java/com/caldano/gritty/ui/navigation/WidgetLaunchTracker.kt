/*
 * Each call logs the screen name first and then checks the customer's analytics setting in the
 * preferences. When it is on, one WIDGET_SCREEN_OPENED event goes to the project named by the
 * settings' token, with the screen name and the configured id as user_id.
 */
package com.caldano.gritty.ui.navigation

import android.content.Context
import app.prefs.TrackingSettings
import app.theme.MarianaSettings
import app.util.MixpanelApiWrapper
import app.util.PreferenceHelper
import logging.Tracer
import org.json.JSONObject

/**
 * Records a screen that the home-screen widget opened, in the analytics project of the app's
 * settings, while the customer allows analytics.
 */
class WidgetLaunchTracker(private val context: Context) {

    init {
        Tracer.traceConstructor()
    }

    fun trackScreen(screenName: String, marianaSettings: MarianaSettings, preferences: PreferenceHelper) {
        Tracer.logEvent { "screen=$screenName" }
        // With analytics off nothing is sent, though the call was already logged above.
        if (!TrackingSettings(preferences).isAnalyticsEnabled()) return
        val properties = JSONObject()
            .put("screen", screenName)
            .put("user_id", marianaSettings.config().id())
        MixpanelApiWrapper.sdk(context, marianaSettings.config().token).track(EVENT, properties)
    }

    /**
     * This is a second name for trackScreen and behaves the same way.
     */
    fun send(screenName: String, marianaSettings: MarianaSettings, preferences: PreferenceHelper) =
        trackScreen(screenName, marianaSettings, preferences)

    private companion object {
        const val EVENT = "WIDGET_SCREEN_OPENED"
    }
}
