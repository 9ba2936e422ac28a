package app.ui.adapter

import android.view.View

/**
 * Builds the view holder for a view type, which is the layout id of the component's
 * [ComponentLayout]; [view] is already inflated from that layout.
 */
interface ComponentFactory {
    /**
     * type is the layout id view was inflated from; return a holder for the component class
     * annotated with that id.
     */
    fun createViewHolder(type: Int, view: View): ComponentViewHolder<out Component>
}
