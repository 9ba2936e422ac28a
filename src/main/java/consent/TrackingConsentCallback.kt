package consent

/**
 * Told whenever the tracking consent changes.
 */
interface TrackingConsentCallback {
    /**
     * Both values are passed so a listener can react to a transition, e.g. PENDING to GRANTED.
     */
    fun onConsentUpdated(previousConsent: TrackingConsent, newConsent: TrackingConsent)
}
