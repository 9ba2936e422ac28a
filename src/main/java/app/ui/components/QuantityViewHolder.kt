/*
 * Shows a quantity row as one text view with a check mark when the row is selected, and sends taps
 * to the row's own click callback along with the row text.
 */
package app.ui.components

import app.ui.adapter.ComponentViewHolder
import android.view.View
import android.widget.TextView
import com.caldano.st8.R
import logging.Tracer

class QuantityViewHolder constructor(
        view: View
) : ComponentViewHolder<QuantityRow>(view) {

    init {
        Tracer.traceConstructor()
    }

    private val quantityTextLookup = lazy { view.findViewById<TextView>(R.id.component_quantity_text) }

    private val quantityTextView by quantityTextLookup

    override fun bind(previous: QuantityRow?, current: QuantityRow) {
        Tracer.traceMethod()
        quantityTextView.text = current.text
        // Only the right-side drawable is set. Passing 0 clears it, so rebinding an unselected row
        // removes a mark left over from an earlier bind.
        quantityTextView.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                if (current.isSelected) R.drawable.ic_check_mark else 0,
                0)

        quantityTextView.setOnClickListener {
            Tracer{ "CLICK: quantityTextView"}
            current.onClick(current.text)
        }
    }
}
