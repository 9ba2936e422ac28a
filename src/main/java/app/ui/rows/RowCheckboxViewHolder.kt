package app.ui.rows

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.core.widget.TextViewCompat
import app.ui.adapter.ComponentViewHolder
import app.ui.common.DisplayMetricsProvider
import app.ui.common.MessageHandler
import com.caldano.st8.R
import logging.Tracer

/**
 * A filter option with its check box, indented by the row's horizontal padding in dp. A tap
 * reports the row's id as selected; the filter then rebuilds the rows with the new check state.
 */
class RowCheckboxViewHolder(
    view: View,
    private val screenMetrics: DisplayMetricsProvider,
    private val rowLabelEventSender: MessageHandler<RowLabelEventRelay.Event.RowSelectedEvent>
) : ComponentViewHolder<FilterRow>(view) {

    init {
        Tracer.traceConstructor()
    }

    private val checkBox by lazy { view.findViewById<CheckBox>(R.id.row_checkbox) }

    override fun bind(previous: FilterRow?, current: FilterRow) {
        Tracer.traceMethod()
        // Padding in dp scaled and truncated to whole pixels, e.g. 10 dp at density 2.75 gives 27
        // px on each side.
        val indent = (current.horizontalPadding * screenMetrics.getDeviceDensity()).toInt()
        val params = checkBox.layoutParams as ViewGroup.MarginLayoutParams
        params.marginStart = indent
        params.marginEnd = indent
        // Assigned back so the check box lays out again with the new margins.
        checkBox.layoutParams = params
        checkBox.text = current.text
        TextViewCompat.setTextAppearance(checkBox, current.textStyle)
        // A tap toggles the box by itself; the next bind sets it to the state the row carries.
        checkBox.isChecked = current.isChecked
        checkBox.setOnClickListener {
            Tracer.logClick { "CLICK: checkBox - postEvent RowSelectedEvent(${current.id})" }
            rowLabelEventSender.handle(RowLabelEventRelay.Event.RowSelectedEvent(current.id))
        }
    }
}
