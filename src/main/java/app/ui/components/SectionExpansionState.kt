package app.ui.components

/**
 * Expansion state sent through SectionExpansionRelay.
 */
enum class SectionExpansionState {
    EXPANDED,
    COLLAPSED
}
