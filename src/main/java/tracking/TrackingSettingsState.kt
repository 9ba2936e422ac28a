package tracking

import com.caldano.gritty.repository.models.TrackingConsentCopy

/**
 * What the tracking (cookie) settings screen shows. A null opt-in in Content means the screen keeps
 * the stored choice.
 */
sealed class TrackingSettingsState {

    object Loading : TrackingSettingsState()

    /**
     * The fragment navigates back when it gets this.
     */
    object Hide : TrackingSettingsState()

    /**
     * A null copy gives an empty banner text on the screen.
     */
    data class Content(
        val trackingConsentCopy: TrackingConsentCopy?,
        val isAnalyticsOptedIn: Boolean? = null,
        val isMarketingOptedIn: Boolean? = null
    ) : TrackingSettingsState()

    /**
     * Shown by the activity through its message handler, not by this screen.
     */
    data class ShowMessage(val message: String) : TrackingSettingsState()

    /** The saved consent; the screen leaves its saving state. */
    data class ConsentState(val isEnabled: Boolean) : TrackingSettingsState()
}
