/*
 * Shows an AdvertisingListComponent's child components in a nested RecyclerView that snaps to
 * items. The snap helper and adapter are attached once, at construction, and each bind only hands
 * the current list to the adapter and makes the list visible.
 */
package app.ui.components

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import app.ui.adapter.ComponentAdapter
import app.ui.adapter.ComponentViewHolder
import com.caldano.st8.R
import logging.Tracer

class AdvertisingCarouselHolder(view: View, snapHelper: SnapHelper, private val componentAdapter: ComponentAdapter) : ComponentViewHolder<AdvertisingListComponent>(view) {
    private val recyclerView: RecyclerView = view.findViewById(R.id.recycler_view_advertising)

    init {
        Tracer.traceInit()
        // SnapHelper installs itself as the list's fling listener, so it must be attached to a
        // RecyclerView that has no other fling listener.
        snapHelper.attachToRecyclerView(recyclerView)
        recyclerView.adapter = componentAdapter
    }

    override fun bind(
        previousComponent: AdvertisingListComponent?,
        current: AdvertisingListComponent
    ) {
        Tracer.traceCall()
        // previousComponent is not read, so every bind passes the whole current list to the
        // adapter.
        componentAdapter.submitComponents(current.components)
        recyclerView.visibility = View.VISIBLE
    }

    /**
     * A carousel that snaps one advertisement at a time and takes its rows from [recycledViewPool],
     * shared with the other nested lists.
     */
    constructor(
        view: View,
        recycledViewPool: RecyclerView.RecycledViewPool,
        componentAdapter: ComponentAdapter
    ) : this(view, androidx.recyclerview.widget.PagerSnapHelper(), componentAdapter) {
        // This body runs after the primary init block, so the shared pool replaces the list's own
        // pool only after the snap helper and adapter are set.
        recyclerView.setRecycledViewPool(recycledViewPool)
    }
}
