/*
 * Shows the quantity from a QuantityComponent's variant selections and lets the user change it
 * through a dialog. bind writes the label and attaches a click listener that captures the current
 * component. A click records an analytics tap and opens QuantityDialogFragment with the shown
 * value. When a quantity is selected, a copy of the variant selections with the new quantity goes
 * to the injected handler.
 */
package app.ui.components

import analytics.TapEvent
import analytics.EventAnalytics
import android.view.View
import android.widget.TextView
import app.injection.VariantSelections
import app.ui.common.MessageHandler
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.st8.R
import account.profile.dialog.QuantityDialogFragment
import app.ui.adapter.ComponentViewHolder
import logging.Tracer

class QuantityComponentViewHolder(
    view: View,
    private val navigator: Navigator,
    private val variantSelectionEventSender: MessageHandler<VariantSelections>,
    private val eventAnalytics: EventAnalytics
) : ComponentViewHolder<QuantityComponent>(view) {

    init {
        Tracer.logCreate()
    }

    private val qtyAmount: TextView by lazy { view.findViewById(R.id.label_qty_amount) }

    override fun bind(prev: QuantityComponent?, current: QuantityComponent) {
        Tracer.logCall()

        val quantityLabel = current.variantSelections.quantity.toString()
        qtyAmount.text = quantityLabel

        // The listener is replaced on every bind, so a recycled holder acts on the component it
        // was last bound to.
        qtyAmount.setOnClickListener { onQuantityClicked(quantityLabel, current, it) }
    }

    private fun onQuantityClicked(quantityLabel: String, current: QuantityComponent, it: View) {
        Tracer.logEvent { "CLICK: qtyAmount" }
        eventAnalytics.track(TapEvent.ADDONS_QUANTITY_TAPPED)
        val quantityDialog = QuantityDialogFragment.newInstance(quantityLabel)
        // Only quantity differs in the copy; the other selection fields carry over from the
        // component bound when the label was clicked.
        quantityDialog.setOnQuantitySelected { quantityStr ->
            val newVariantSelection = current.variantSelections.copy(
                quantity = quantityStr.toInt()
            )
            Tracer.logEvent { "postEvent newVariantSelection=$newVariantSelection" }
            variantSelectionEventSender.handle(newVariantSelection)

        }
        Tracer.logEvent { "navigator.show(quantityDialog)" }
        navigator.show(quantityDialog)
    }
}
