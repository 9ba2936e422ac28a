package app.telemetry

import android.content.Context
import consent.TrackingConsent

/**
 * All fields are private, so only code inside this class can read them.
 */
class AnalyticsConfig(
    private val context: Context,
    private val envName: String,
    private val serviceName: String,
    private val trackingConsent: TrackingConsent,
)
