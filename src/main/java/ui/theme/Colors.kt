package ui.theme

import androidx.compose.ui.graphics.Color

/**
 * These are fixed, fully opaque ARGB colors used by the theme.
 */
val colorPrimary = Color(0xFF272431)
val colorSecondary = Color(0xFF6A6D7D)
val colorTertiary = Color(0xFF1C1C1E)
