package app.ui.components

import app.ui.adapter.Component
import app.ui.adapter.ComponentLayout
import com.caldano.st8.R
import logging.Tracer

/**
 * The account balance row: the amount and its currency as the backend formats them.
 */
@ComponentLayout(layoutId = R.layout.component_account_balance)
data class AccountBalanceComponent(override val id: String, val balance: Balance) : Component {
    init {
        Tracer.traceConstructor()
    }

    override fun isSameComponent(otherComponent: Any): Boolean {
        Tracer.traceMethod()
        // Data-class equality means this is true only for an AccountBalanceComponent with the same
        // id and balance. Any other type gives false.
        return (otherComponent as? AccountBalanceComponent) == this
    }

    /**
     * The amount and currency are kept as strings, so equality compares their text as given, with
     * no numeric rounding.
     */
    data class Balance(val amountTotal: String, val currency: String)
}
