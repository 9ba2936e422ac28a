package app.telemetry

import consent.TrackingConsentCallback

/**
 * Tracking consent callback that can also be reset and configured.
 */
interface ConsentListener : TrackingConsentCallback {

    /**
     * Clears whatever configure set up.
     */
    fun reset()

    /**
     * Takes the context, environment, service name and initial consent in one object.
     */
    fun configure(config: AnalyticsConfig)
}
