package components

/**
 * The quantity picker's row, as the picker dialog names it.
 */
typealias QuantityItem = app.ui.components.QuantityRow
