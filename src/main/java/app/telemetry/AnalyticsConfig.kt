package app.telemetry

import android.content.Context
import consent.TrackingConsent

/**
 * The context, environment, service name and initial consent that ConsentListener.configure takes.
 */
class AnalyticsConfig(
    val context: Context,
    val envName: String,
    val serviceName: String,
    val trackingConsent: TrackingConsent,
)
