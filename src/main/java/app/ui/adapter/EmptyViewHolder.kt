package app.ui.adapter

import android.view.View
import logging.Tracer

/**
 * For layouts with static content only: the inflated view is all there is to show.
 */
class EmptyViewHolder(view: View) : ComponentViewHolder<Component>(view) {
    init {
        Tracer.traceConstructor()
    }

    override fun bind(previous: Component?, current: Component) {
        // previous and current are not used beyond tracing the id.
        Tracer.traceMethod { "static row ${current.id}" }
    }
}
