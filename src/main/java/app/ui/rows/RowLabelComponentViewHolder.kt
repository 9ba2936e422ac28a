package app.ui.rows

import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.adapter.ComponentViewHolder
import app.ui.common.DisplayMetricsProvider
import app.ui.common.MessageHandler
import app.ui.instructors.InstructorListItem
import com.caldano.st8.R
import logging.Tracer

/**
 * An instructor's name as a label row in the item's colours. The sizes are in dp; a size of 0
 * keeps the layout's text size and hides the check mark. A tap reports the row's id as selected.
 */
class RowLabelComponentViewHolder(
    private val view: View,
    private val screenMetrics: DisplayMetricsProvider,
    private val rowLabelEventSender: MessageHandler<RowLabelEventRelay.Event.RowSelectedEvent>
) : ComponentViewHolder<InstructorListItem>(view) {

    init {
        Tracer.traceConstructor()
    }

    private val label by lazy { view.findViewById<TextView>(R.id.row_label_text) }
    private val checkMark by lazy { view.findViewById<ImageView>(R.id.row_label_check_mark) }

    // The layout's own text size, read before any bind changes it, for items that give none.
    private val defaultTextSizePx by lazy { label.textSize }

    override fun bind(previous: InstructorListItem?, current: InstructorListItem) {
        Tracer.traceMethod()
        val density = screenMetrics.getDeviceDensity()
        // Read here, before setTextSize below, so the lazy value holds the layout's size and not
        // one an earlier bind set.
        val defaultSizePx = defaultTextSizePx
        label.text = current.instructorName
        // A size above 0 is dp scaled to pixels, e.g. 14 dp at density 3.0 gives 42 px; 0 restores
        // the layout's size on a recycled view.
        label.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            if (current.nameTextSize > 0) current.nameTextSize * density else defaultSizePx
        )
        label.setTextColor(current.selectedTextColor.toColor(view.context))
        view.setBackgroundColor(current.selectedBackgroundColor.toColor(view.context))
        // A size of 0 hides the check mark; above 0 it is a square, e.g. 20 dp at density 2.0
        // gives 40 by 40 px.
        if (current.checkMarkSize > 0) {
            val size = (current.checkMarkSize * density).toInt()
            checkMark.layoutParams = checkMark.layoutParams.apply {
                width = size
                height = size
            }
            checkMark.visibility = View.VISIBLE
        } else {
            checkMark.visibility = View.GONE
        }
        view.setOnClickListener {
            Tracer.logClick { "CLICK: row label - postEvent RowSelectedEvent(${current.id})" }
            rowLabelEventSender.handle(RowLabelEventRelay.Event.RowSelectedEvent(current.id))
        }
    }
}
