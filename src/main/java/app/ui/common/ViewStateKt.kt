/*
 * Extension helpers that set a view's background from a colour resource, its enabled state with a
 * matching opacity, and its visibility, where hiding uses GONE so the view also gives up its
 * layout space.
 */
package app.ui.common

import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

private const val DISABLED_ALPHA = 0.5f

fun View.setBackgroundColorRes(@ColorRes color: Int) =
    setBackgroundColor(ContextCompat.getColor(context, color))

/** Enables or disables this view; a disabled view is drawn faded. */
fun View.applyEnabledState(enabled: Boolean) {
    isEnabled = enabled
    alpha = if (enabled) 1f else DISABLED_ALPHA
}

fun TextView.applyTextVisibility(visible: Boolean) {
    visibility = visible.toVisibility()
}

fun View.setVisible() {
    visibility = View.VISIBLE
}

fun View.setHidden() {
    visibility = View.GONE
}

fun Boolean.toVisibility(): Int = if (this) View.VISIBLE else View.GONE
