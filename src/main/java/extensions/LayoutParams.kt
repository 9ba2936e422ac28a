package extensions

import android.view.View
import android.view.ViewGroup

// The margin layout parameters of a view, to read and change its margins.

/** This view's layout parameters with margins, or null when its parent gives none. */
fun View.getParams(): ViewGroup.MarginLayoutParams? = layoutParams as? ViewGroup.MarginLayoutParams

/** Applies [params] to this view, so changed margins take effect. */
fun View.setParams(params: ViewGroup.MarginLayoutParams) {
    // Assigning layoutParams makes the view request a new layout, so the changed margins show.
    layoutParams = params
}
