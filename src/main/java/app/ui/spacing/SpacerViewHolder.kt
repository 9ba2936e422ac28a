package app.ui.spacing

import android.view.View
import app.ui.adapter.ComponentViewHolder
import app.ui.common.DisplayMetricsProvider
import logging.Tracer

/**
 * The spacer is the row's view itself: as tall as the row's height in dp, filled with its colour.
 */
class SpacerViewHolder(
    view: View,
    private val screenMetrics: DisplayMetricsProvider
) : ComponentViewHolder<SpacerRow>(view) {

    init {
        Tracer.traceConstructor()
    }

    override fun bind(previous: SpacerRow?, current: SpacerRow) {
        Tracer.traceMethod()
        // Height in whole pixels, assigned back so the view lays out again, e.g. 12 dp at density
        // 1.5 gives 18 px.
        itemView.layoutParams = itemView.layoutParams.apply {
            height = (current.heightInDp * screenMetrics.getDeviceDensity()).toInt()
        }
        itemView.setBackgroundColor(current.color.toColor(itemView.context))
    }
}
