package ui.theme

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The spacing scale that AppTheme provides to its content.
 */
val LocalSpacing = staticCompositionLocalOf { Spacing() }
