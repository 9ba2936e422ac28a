/*
 * Binds one saved card. formatCreditCard gives the label, the expiry line shows only when
 * expiration is set, and the selection state controls both the check mark and whether the row is
 * tappable. A tap posts the card to creditCardSelectSender; the new selection shows only once a
 * component with isSelected set is bound.
 */
package app.ui.components

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.adapter.ComponentViewHolder
import app.ui.common.MessageHandler
import app.ui.common.formatCreditCard
import com.caldano.gritty.repository.models.CreditCard
import com.caldano.st8.R
import logging.Tracer

/**
 * Shows a card as "Visa ending in 4242" with its expiry and a check mark when selected; tapping an
 * unselected card selects it.
 */
class CreditCardViewHolder(
    private val view: View,
    private val creditCardSelectSender: MessageHandler<CreditCard>
) : ComponentViewHolder<CreditCardComponent>(view) {

    init {
        Tracer.traceConstructor()
    }

    private val cardLabel by lazy { view.findViewById<TextView>(R.id.text_credit_card) }
    private val cardExpiration by lazy { view.findViewById<TextView>(R.id.text_credit_card_expiration) }
    private val checkMark by lazy { view.findViewById<ImageView>(R.id.icon_credit_card_check) }

    override fun bind(previous: CreditCardComponent?, current: CreditCardComponent) {
        Tracer.traceMethod()
        val card = current.creditCard
        cardLabel.text = card.formatCreditCard()
        cardExpiration.visibility = if (card.expiration != null) View.VISIBLE else View.GONE
        // A null expiration leaves the text null as well as hiding the view.
        cardExpiration.text = card.expiration?.let { view.resources.getString(R.string.credit_card_expires, it) }
        // INVISIBLE keeps the row from shifting when the selection moves.
        checkMark.visibility = if (current.isSelected) View.VISIBLE else View.INVISIBLE
        // The selected row drops its listener, so tapping the card already chosen sends nothing
        // and no listener from an earlier binding stays.
        if (current.isSelected) {
            view.setOnClickListener(null)
        } else {
            view.setOnClickListener {
                Tracer.click { "CLICK: credit card ${card.id}" }
                creditCardSelectSender.handle(card)
            }
        }
    }
}
