package app.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows one [Component] of type [T] in the view inflated from the component's layout.
 */
abstract class ComponentViewHolder<T : Component>(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Shows [current]; [previous] is the earlier version of the same item when the row is updated
     * in place, and null when the holder shows the item for the first time.
     */
    abstract fun bind(previous: T?, current: T)
}
