package analytics

/**
 * The events that MixpanelApiWrapper sends to Mixpanel; each is sent under its constant's name.
 */
enum class AnalyticsEvent {
    /**
     * Each constant is sent under its name, so renaming a constant changes the event name that
     * reaches the analytics service.
     */
    ANDROID_YIR_CLOSE_MODULE,
    ANDROID_YIR_VIEW_MODULE,
    BOOKING_SUCCESS,
    BOOK_CLASS_HOME,
    CHECK_IN_FAILED,
    CHECK_IN_SUCCESS,
    CHECK_IN_TAP_BUTTON,
    LOCATION_DENIED,
    LOCATION_EXIT_PROMPT,
    LOCATION_GRANTED,
    LOCATION_REPROMPT,
    PUSH_NOTIFICATION_CREATE,
    PUSH_NOTIFICATION_OPEN,
    STATS_VIEW_PAGE,
    ADVERTISEMENT_TAPPED,
    CLASS_TAPPED
}
