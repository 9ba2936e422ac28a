package ui.theme

import androidx.compose.ui.unit.dp

// Corner radius of outlined buttons and elevation of cards in composed views.
val buttonCornerRadius = 8.dp
/**
 * Both values are in dp, so they scale with screen density.
 */
val cardElevation = 4.dp
