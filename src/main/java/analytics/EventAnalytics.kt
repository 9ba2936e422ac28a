package analytics

import android.content.Context
import app.prefs.TrackingSettings
import app.util.MixpanelApiWrapper
import logging.Tracer
import org.json.JSONObject

/**
 * Records taps and screen views under their constants' names. They go to the analytics service
 * that MixpanelApiWrapper uses (the same SDK instance), and only while tracking is enabled: at
 * first as the stored consent says, later as setTrackingEnabled sets it.
 */
class EventAnalytics(context: Context, trackingSettings: TrackingSettings) {

    private val mixpanel = MixpanelApiWrapper.sdk(context)

    /**
     * Read once at construction. Later consent changes take effect only through
     * setTrackingEnabled.
     */
    private var trackingEnabled = trackingSettings.isAnalyticsEnabled()

    init {
        Tracer.traceInit()
    }

    /**
     * track and trackWithParams differ only in whether the property is optional. log, logEvent and
     * trackScreenEvent all send without one.
     */
    fun track(event: TapEvent, property: EventProperty? = null) = send(event.name, property)

    fun trackWithParams(event: TapEvent, property: EventProperty) = send(event.name, property)

    fun log(event: TapEvent) = send(event.name, null)

    fun logEvent(event: TapEvent) = send(event.name, null)

    fun trackScreenEvent(event: TapEvent) = send(event.name, null)

    fun trackView(viewKey: ViewKey) = send(viewKey.name, null)

    fun setTrackingEnabled(enabled: Boolean) {
        Tracer.debug { "enabled=$enabled" }
        trackingEnabled = enabled
    }

    private fun send(name: String, property: EventProperty?) {
        // This is logged even while tracking is off, so the log shows what would have been sent.
        Tracer.logEvent { "$name $property trackingEnabled=$trackingEnabled" }
        if (trackingEnabled) {
            // A property becomes a one-key JSON object: EventProperty("tab", 2) sends {"tab":2}.
            // Without a property, null is passed.
            mixpanel.track(name, property?.let { JSONObject().put(it.key, it.value) })
        }
    }
}
