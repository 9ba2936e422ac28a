/*
 * Turns the row's dp indentation into pixel margins using the device density. The item view's
 * background is painted with the resolved colour.
 */
package app.ui.spacing

import android.view.View
import android.view.ViewGroup
import app.ui.adapter.ComponentViewHolder
import app.ui.common.DisplayMetricsProvider
import logging.Tracer

/**
 * The divider is the row's view itself: its colour, indented by the row's dp from either edge.
 */
class DividerViewHolder(
    view: View,
    private val screenMetrics: DisplayMetricsProvider
) : ComponentViewHolder<DividerRow>(view) {

    init {
        Tracer.traceConstructor()
    }

    override fun bind(previous: DividerRow?, current: DividerRow) {
        Tracer.traceMethod()
        val density = screenMetrics.getDeviceDensity()
        // The cast expects margin layout params from the parent. These margins are physical left
        // and right, so they do not flip in right-to-left layouts.
        val params = itemView.layoutParams as ViewGroup.MarginLayoutParams
        params.leftMargin = (current.leftIndentationDp * density).toInt()
        params.rightMargin = (current.rightIndentationDp * density).toInt()
        // Assigning the params back makes the view lay out again with the new margins.
        itemView.layoutParams = params
        itemView.setBackgroundColor(current.color.toColor(itemView.context))
    }
}
