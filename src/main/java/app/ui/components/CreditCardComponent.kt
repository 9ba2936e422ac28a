package app.ui.components

import app.ui.adapter.Component
import app.ui.adapter.ComponentLayout
import com.caldano.gritty.repository.models.CreditCard
import com.caldano.st8.R
import logging.Tracer

/**
 * A saved credit card to pay with, checked when it is the selected one.
 */
@ComponentLayout(layoutId = R.layout.component_credit_card)
data class CreditCardComponent(val creditCard: CreditCard, val isSelected: Boolean) : Component {
    init {
        Tracer.traceConstructor()
    }

    /**
     * The card id is the id, so selecting another card leaves this the same row with a changed
     * selection, which isSameComponent sees because it compares all fields.
     */
    override val id: String = creditCard.id

    override fun isSameComponent(otherComponent: Any): Boolean {
        Tracer.traceMethod()
        return (otherComponent as? CreditCardComponent) == this
    }
}
