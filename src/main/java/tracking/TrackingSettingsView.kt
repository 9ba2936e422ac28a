package tracking

/**
 * The tracking settings screen as its state machine sees it.
 */
interface TrackingSettingsView {
    /**
     * May be called from any thread; the fragment moves the work onto its main lifecycle scope.
     */
    fun post(state: TrackingSettingsState)
}
