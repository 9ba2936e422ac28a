/*
 * Binds a SingleLineDualTextComponent into a row view. The component's dp padding becomes pixel
 * padding on both edges, and the two texts fill their views. The texts also form one content
 * description. A tap hands a RowSelectedEvent carrying the component's id to the injected sender.
 */
package app.ui.rows

import android.view.View
import android.widget.TextView
import app.ui.adapter.ComponentViewHolder
import app.ui.common.DisplayMetricsProvider
import app.ui.common.MessageHandler
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.st8.R
import logging.Tracer

/**
 * Two texts on one line, indented by the row's padding in dp. A tap reports the row's id as
 * selected.
 */
class SingleLineDualTextViewHolder(
    private val view: View,
    private val screenMetrics: DisplayMetricsProvider,
    private val rowLabelEventSender: MessageHandler<RowLabelEventRelay.Event.RowSelectedEvent>,
    navigator: Navigator
) : ComponentViewHolder<SingleLineDualTextComponent>(view) {

    init {
        Tracer.traceConstructor()
    }

    private val startText by lazy { view.findViewById<TextView>(R.id.dual_text_start) }
    private val endText by lazy { view.findViewById<TextView>(R.id.dual_text_end) }

    override fun bind(previous: SingleLineDualTextComponent?, current: SingleLineDualTextComponent) {
        Tracer.traceMethod()
        // Multiplies the dp value by the device density and truncates it, so 16 dp at density
        // 2.625 gives 42 px.
        val padding = (current.horizontalPadding * screenMetrics.getDeviceDensity()).toInt()
        // Relative padding puts the start side on the right in right-to-left layouts; the top and
        // bottom keep the view's current values.
        view.setPaddingRelative(padding, view.paddingTop, padding, view.paddingBottom)
        startText.text = current.startText
        endText.text = current.endText
        // Screen readers announce the row as one item: the start text, a space, then the end text.
        view.contentDescription = "${current.startText} ${current.endText}"
        // Each bind replaces the listener, so a recycled view reports the id of the component
        // bound last.
        view.setOnClickListener {
            Tracer.logClick { "CLICK: dual text row - postEvent RowSelectedEvent(${current.id})" }
            rowLabelEventSender.handle(RowLabelEventRelay.Event.RowSelectedEvent(current.id))
        }
    }
}
