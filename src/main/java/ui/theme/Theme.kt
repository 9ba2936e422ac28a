/*
 * Wraps content in MaterialTheme with the app's typography and provides a default Spacing through
 * LocalSpacing. Composables inside the content can read both values.
 */
package ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import logging.Tracer

@Composable
fun AppTheme(content: @Composable () -> Unit) {
    Tracer.trace()
    val spacing = Spacing()
    
    // LocalSpacing is placed outside MaterialTheme, so the whole content subtree can read it.
    CompositionLocalProvider(LocalSpacing provides spacing) {
        MaterialTheme(
                typography = appTypography,
                content = content
        )
    }
}
