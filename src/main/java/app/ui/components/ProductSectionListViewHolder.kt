package app.ui.components

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.ComponentAdapter
import app.ui.adapter.ComponentViewHolder
import com.caldano.st8.R
import logging.Tracer

/**
 * Shows a product section's name and its products as a horizontal row of cards, through the
 * nested adapter that the factory hands in.
 */
class ProductSectionListViewHolder(
    view: View,
    private val componentAdapter: ComponentAdapter
) : ComponentViewHolder<ProductSectionListComponent>(view) {

    init {
        Tracer.traceConstructor()
    }

    private val sectionTitle by lazy { view.findViewById<TextView>(R.id.product_section_title) }
    private val products by lazy {
        view.findViewById<RecyclerView>(R.id.product_section_products).apply {
            // Attached on first access to the list view, once per holder.
            adapter = componentAdapter
        }
    }

    override fun bind(previous: ProductSectionListComponent?, current: ProductSectionListComponent) {
        Tracer.traceMethod()
        val section = current.productSection
        sectionTitle.text = section.name
        // Reading the list view attaches the nested adapter before its first list arrives.
        products.visibility = if (section.products.isEmpty()) View.GONE else View.VISIBLE
        // Submitted even when the list is empty, so a reused holder drops the previous section's
        // cards.
        componentAdapter.submitList(section.products.map { ProductCardComponent(it, section.name) })
    }
}
