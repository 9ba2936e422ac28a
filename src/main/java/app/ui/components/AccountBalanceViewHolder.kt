/*
 * Fills a list row with an account balance: bind copies the balance's total amount and currency
 * into two text views and does not look at the previous component.
 */
package app.ui.components

import app.ui.adapter.ComponentViewHolder
import android.view.View
import android.widget.TextView
import com.caldano.st8.R
import logging.Tracer

class AccountBalanceViewHolder constructor(view: View) : ComponentViewHolder<AccountBalanceComponent>(view) {

    init {
        Tracer.traceConstructor()
    }

    /**
     * The lazy lookups run findViewById once, on the first bind, and the delegated properties
     * below reuse the found views for every later bind.
     */
    private val accountBalanceLabelLookup = lazy { view.findViewById<TextView>(R.id.label_account_balance_amount) }
    private val currencyLabelLookup = lazy { view.findViewById<TextView>(R.id.label_currency) }

    private val accountBalanceLabel by accountBalanceLabelLookup
    private val currencyLabel by currencyLabelLookup

    override fun bind(previous: AccountBalanceComponent?, current: AccountBalanceComponent) {
        Tracer.traceMethod()
        accountBalanceLabel.text = current.balance.amountTotal
        currencyLabel.text = current.balance.currency
    }
}
