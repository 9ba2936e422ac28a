/*
 * Binds a ProductSectionHeaderComponent by writing its section's name into a single TextView;
 * previousComponent is ignored, so each bind sets the text again.
 */
package app.ui.components

import app.ui.adapter.ComponentViewHolder
import android.view.View
import android.widget.TextView
import com.caldano.st8.R
import logging.Tracer

class TextHeaderViewHolder(private val view: View) :
    ComponentViewHolder<ProductSectionHeaderComponent>(view) {

    init {
        Tracer.traceInit()
    }

    /**
     * Looked up once on first access and then reused for every later bind of this holder.
     */
    val headerText: TextView by lazy { view.findViewById(R.id.text_header) }

    override fun bind(
        previousComponent: ProductSectionHeaderComponent?,
        component: ProductSectionHeaderComponent
    ) {
        Tracer.traceMethod()
        headerText.text = component.productSection.name
    }
}
