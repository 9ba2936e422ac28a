package app.ui.rows

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import app.ui.adapter.ComponentViewHolder
import app.ui.common.DisplayMetricsProvider
import app.ui.common.MessageHandler
import com.caldano.st8.R
import logging.Tracer

/**
 * A link row: its text at the start, the link text with the icon at the end, both at the row's
 * text size in dp. A tap reports the row's id as selected.
 */
class DualTextViewHolder(
    private val view: View,
    private val screenMetrics: DisplayMetricsProvider,
    private val rowLabelEventSender: MessageHandler<RowLabelEventRelay.Event.RowSelectedEvent>
) : ComponentViewHolder<LinkRow>(view) {

    init {
        Tracer.traceConstructor()
    }

    private val title by lazy { view.findViewById<TextView>(R.id.text_dual_title) }
    private val link by lazy { view.findViewById<TextView>(R.id.text_dual_link) }

    override fun bind(previous: LinkRow?, current: LinkRow) {
        Tracer.traceMethod()
        // The dp size scaled by density, e.g. 16 dp at 2.0 gives 32 px, shared by both texts.
        val textSizePx = current.textSizeDp * screenMetrics.getDeviceDensity()
        title.text = current.text
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx)
        link.text = current.linkText
        link.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx)
        // The relative end slot keeps the icon after the link text in right-to-left layouts as
        // well; 0 leaves a slot empty.
        link.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, current.icon.drawableId, 0)
        view.setBackgroundColor(current.highlightColor.toColor(view.context))
        view.setOnClickListener {
            Tracer.click { "CLICK: link row ${current.id}" }
            rowLabelEventSender.handle(RowLabelEventRelay.Event.RowSelectedEvent(current.id))
        }
    }
}
