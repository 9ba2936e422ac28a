package app.ui.components

/**
 * Expansion state sent through ExpandableSectionsAdapter.
 */
enum class SectionExpansionState {
    EXPANDED,
    COLLAPSED
}
