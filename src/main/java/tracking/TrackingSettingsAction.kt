package tracking

/**
 * What the tracking settings screen asks of TrackingSettingsStateMachine.onAction.
 */
sealed class TrackingSettingsAction {

    object RetrieveCookieSettings : TrackingSettingsAction()

    /**
     * Null leaves that choice unchanged; ConsentState sends only the analytics one.
     */
    data class UpdateComponents(
        val isAnalyticsOptedIn: Boolean?,
        val isMarketingOptedIn: Boolean?
    ) : TrackingSettingsAction()

    object SaveSettings : TrackingSettingsAction()
}
