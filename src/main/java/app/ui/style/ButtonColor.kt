package app.ui.style

/**
 * The colours of a MarianaButton: the studio's accent colour, a thin gray, or the colour drawn on
 * the studio's background (so the button shows on any theme).
 */
enum class ButtonColor {
    ACCENT,
    THIN_GRAY,
    DYNAMIC
}
