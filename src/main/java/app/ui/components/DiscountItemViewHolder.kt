/*
 * Binds a discount row from DiscountItemComponent; both texts are recomputed on every bind, and
 * the row has no listeners.
 */
package app.ui.components

import android.view.View
import android.widget.TextView
import app.ui.adapter.ComponentViewHolder
import com.caldano.st8.R
import logging.Tracer

/**
 * Shows a discount's name (or code) and the amount it takes off.
 */
class DiscountItemViewHolder(private val view: View) : ComponentViewHolder<DiscountItemComponent>(view) {

    init {
        Tracer.traceConstructor()
    }

    private val discountName by lazy { view.findViewById<TextView>(R.id.text_discount_name) }
    private val discountAmount by lazy { view.findViewById<TextView>(R.id.text_discount_amount) }

    override fun bind(previous: DiscountItemComponent?, current: DiscountItemComponent) {
        Tracer.traceMethod()
        val discount = current.discount
        // The name wins; the code shows only when name is null, and when both are null the text is
        // empty.
        discountName.text = discount.name ?: discount.code
        // amountTotal is put into the discount_amount string; when it is null the text is null.
        discountAmount.text = discount.amountTotal?.let { view.resources.getString(R.string.discount_amount, it) }
    }
}
