package tracking

/**
 * The tracking settings screen as its state machine sees it.
 */
interface TrackingSettingsView {
    fun post(state: TrackingSettingsState)
}

/** The state machine's name for its view. */
typealias ReserveNavigationEvent = TrackingSettingsView
