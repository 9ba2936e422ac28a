/*
 * Binds a ButtonComponent into a row that holds a MarianaButton. Each bind sets the label, the
 * click listener, the row's end padding and the button style. A click sends a RowSelectedEvent
 * with the component's id to the handler passed to the constructor.
 */
package app.ui.components

import android.view.View
import logging.Tracer
import app.ui.adapter.ComponentViewHolder
import app.ui.common.DisplayMetricsProvider
import app.ui.common.MessageHandler
import app.ui.rows.RowLabelEventRelay
import app.ui.style.ButtonColor
import com.caldano.gritty.ui.util.marianaviews.MarianaButton
import com.caldano.st8.R

class ButtonViewHolder(
    private val rowView: View,
    private val screenMetrics: DisplayMetricsProvider,
    private val rowLabelEventSender: MessageHandler<RowLabelEventRelay.Event.RowSelectedEvent>
) : ComponentViewHolder<ButtonComponent>(rowView) {

    init {
        Tracer.traceConstructor()
    }

    /**
     * Looked up on first bind, then reused for every later bind of this holder.
     */
    private val marianaButton by lazy { rowView.findViewById<MarianaButton>(R.id.mariana_button) }

    override fun bind(previousComponent: ButtonComponent?, component: ButtonComponent) {
        Tracer.traceMethod()

        marianaButton.text = component.label
        // The listener is replaced on each bind, so a recycled row reports the id of the component
        // bound now.
        marianaButton.setOnClickListener { onRowLabelClicked(component, it) }
        if (component.rightPadding != null) {
            // rightPadding is scaled by deviceDensity and truncated by toInt, e.g. 16 at density
            // 2.5 gives 40 px. The else branch resets padding to zero so a recycled row drops
            // padding from an earlier bind.
            val paddingRight = component.rightPadding!! * screenMetrics.deviceDensity
            rowView.setPaddingRelative(0, 0, paddingRight.toInt(), 0)
        } else {
            rowView.setPaddingRelative(0, 0, 0, 0)
        }

        when (component.buttonStyle) {
            ButtonStyle.ACCENT -> marianaButton.setButtonStyleFilled(ButtonColor.ACCENT)
            ButtonStyle.GRAY -> marianaButton.setButtonStyleOutlined(ButtonColor.THIN_GRAY)
        }
    }

    private fun onRowLabelClicked(component: ButtonComponent, view: View) {
        Tracer.verbose { "postEvent RowLabelEventRelay.Companion.RowLabelSelected(${component.id}))" }
        rowLabelEventSender.handle(RowLabelEventRelay.Event.RowSelectedEvent(component.id))
    }
}
