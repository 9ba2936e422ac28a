package app.ui.components

/**
 * The performance-tracking switch of the cookie settings was turned on (SELECTED) or off.
 */
enum class PerformanceTrackingEvent {
    /**
     * Sent when the user turns the switch on.
     */
    SELECTED,
    UNSELECTED
}
