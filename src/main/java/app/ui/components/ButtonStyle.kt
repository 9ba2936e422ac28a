/*
 * Colour choices for a ButtonComponent; ACCENT is its default.
 */
package app.ui.components

enum class ButtonStyle {
    ACCENT, GRAY
}
