/*
 * Describes a payment option row keyed by the option's id. The adapter treats two rows as the same
 * when name, description and selection all match, even if other fields of the option differ.
 */
package app.ui.components

import app.ui.adapter.Component
import app.ui.adapter.ComponentLayout
import com.caldano.gritty.repository.models.PaymentOption
import com.caldano.st8.R
import logging.Tracer

@ComponentLayout(R.layout.payment_option)
data class PaymentOptionComponent(
        val paymentOption: PaymentOption,
        val isSelected: Boolean): Component {

    init {
        Tracer.traceConstructor()
    }

    /**
     * Any other type of object gives false.
     */
    override fun isSameComponent(otherComponent: Any): Boolean {
        Tracer.traceMethod()
        return otherComponent.run {
            this as? PaymentOptionComponent
        }?.let {
            it.paymentOption.name == paymentOption.name
                    && it.paymentOption.description == paymentOption.description
                    && it.isSelected == isSelected
        } ?: false
    }

    override val id: String = paymentOption.id

}
