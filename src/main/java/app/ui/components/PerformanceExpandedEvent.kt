package app.ui.components

/**
 * The performance section of the cookie settings was unfolded or folded.
 */
enum class PerformanceExpandedEvent {
    /**
     * Sent when the title is tapped while the section is folded.
     */
    EXPANDED,
    COLLAPSED
}
