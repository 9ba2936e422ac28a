package app.ui.spacing

import android.view.View
import app.ui.adapter.ComponentViewHolder
import app.ui.common.DisplayMetricsProvider
import logging.Tracer
import spacing.SpaceComponent

/**
 * The space is the row's view itself, as tall as the component's height in dp.
 */
class VerticalSpacerViewHolder(
    view: View,
    private val screenMetrics: DisplayMetricsProvider
) : ComponentViewHolder<SpaceComponent>(view) {

    init {
        Tracer.traceConstructor()
    }

    override fun bind(previous: SpaceComponent?, current: SpaceComponent) {
        Tracer.traceMethod()
        // dp scaled to whole pixels, e.g. 24 dp at density 2.0 gives 48 px; no background is set.
        itemView.layoutParams = itemView.layoutParams.apply {
            height = (current.height * screenMetrics.getDeviceDensity()).toInt()
        }
    }
}
