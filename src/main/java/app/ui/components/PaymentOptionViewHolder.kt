/*
 * Renders one payment option with its name, description line and optional error. The user picks it
 * by tapping a click area that sends a SelectedPaymentState.SelectedPayment through the injected
 * message handler. Selection state comes from the component. A selected option shows its check
 * mark and takes no taps, while an unselected one is tappable only when it has no error message.
 */
package app.ui.components

import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.injection.SelectedPaymentState
import logging.Tracer.begin
import logging.Tracer.log
import logging.Tracer.mark
import app.ui.adapter.ComponentViewHolder
import app.ui.common.MessageHandler
import app.util.FormatLength
import app.util.formatDate
import com.caldano.st8.R
import org.joda.time.DateTime

class PaymentOptionViewHolder(
    private val view: View,
    private val paymentSelectSender: MessageHandler<SelectedPaymentState>
) : ComponentViewHolder<PaymentOptionComponent>(view) {

    private val paymentOptionName by lazy { view.findViewById<TextView>(R.id.text_item_payment) }
    private val paymentOptionExpiration by lazy { view.findViewById<TextView>(R.id.text_item_payment_expiration) }
    private val paymentSelected by lazy { view.findViewById<ImageView>(R.id.icon_check_mark) }
    private val paymentSelectArea by lazy { view.findViewById<FrameLayout>(R.id.payment_select_click_area) }
    private val paymentOptionError by lazy { view.findViewById<TextView>(R.id.text_payment_option_error) }

    init {
        begin()
    }

    override fun bind(
        previousItem: PaymentOptionComponent?,
        current: PaymentOptionComponent
    ) {
        mark()
        paymentOptionError.setTextColor(Color.RED)
        paymentOptionName.text = current.paymentOption.name
        val descriptionDateFormatted =
            DateTime(current.paymentOption.descriptionDate).formatDate(FormatLength.SHORT)
        // A null description or status prints as the text "null" here, since the safe call yields
        // null inside the template.
        paymentOptionExpiration.text =
            "${current.paymentOption.description?.trim()} (${current.paymentOption.descriptionStatus?.trim()} $descriptionDateFormatted)"
        // An option with an error gets its click area at 0.15 alpha; without one the area is fully
        // transparent at alpha 0.
        if (current.paymentOption.errorMessage != null) {
            paymentOptionError.visibility = View.VISIBLE
            paymentOptionError.text = current.paymentOption.errorMessage
            paymentSelectArea.alpha = 0.15f
        } else {
            paymentOptionError.visibility = View.GONE
            paymentSelectArea.alpha = 0f
        }
        // Every branch sets the click listener explicitly, including clearing it, so a recycled
        // holder never keeps a handler from an earlier option.
        paymentSelected.visibility = if (current.isSelected) {
            paymentSelectArea.setOnClickListener(null)
            View.VISIBLE
        } else {
            if (current.paymentOption.errorMessage == null) {
                paymentSelectArea.setOnClickListener {
                    log { "CLICK: paymentSelected - postEvent SelectedPaymentState.SelectedPayment(${current.paymentOption})" }
                    paymentSelectSender.handle(SelectedPaymentState.SelectedPayment(current.paymentOption))
                }
            } else {
                paymentSelectArea.setOnClickListener(null)
            }
            // INVISIBLE, unlike GONE, keeps the check mark's space reserved in the layout.
            View.INVISIBLE
        }
    }
}
