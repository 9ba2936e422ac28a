package app.ui.components

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.ComponentAdapter
import app.ui.adapter.ComponentViewHolder
import com.caldano.st8.R
import logging.Tracer

/**
 * Shows a section's add-on cards in a nested list whose views come from [recycledViewPool], the
 * pool shared with the other nested lists.
 */
class AddonsSectionViewHolder(
    view: View,
    recycledViewPool: RecyclerView.RecycledViewPool,
    private val componentAdapter: ComponentAdapter
) : ComponentViewHolder<AddonsSectionComponent>(view) {

    private val addonsList: RecyclerView = view.findViewById(R.id.recycler_view_addons)

    init {
        Tracer.traceConstructor()
        // The shared pool lets nested lists reuse each other's card views instead of inflating new
        // ones.
        addonsList.setRecycledViewPool(recycledViewPool)
        addonsList.adapter = componentAdapter
    }

    override fun bind(previous: AddonsSectionComponent?, current: AddonsSectionComponent) {
        Tracer.traceMethod { "addons=${current.addons.size}" }
        // The same adapter serves each section this holder is bound to, and the list submitted
        // here replaces the previous one.
        componentAdapter.submitList(current.addons)
    }
}
