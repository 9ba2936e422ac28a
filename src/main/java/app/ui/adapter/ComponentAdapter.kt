package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import logging.Tracer

/**
 * Shows a list of components. Each component's [ComponentLayout] is its view type; the holders come
 * from [componentFactory]. A new list is diffed against the shown one: items match by class and
 * id, and an item whose content is not [Component.isSameComponent] is rebound with its earlier
 * version as `previous`.
 */
class ComponentAdapter(private val componentFactory: ComponentFactory) :
    RecyclerView.Adapter<ComponentViewHolder<out Component>>() {

    private var components: List<Component> = emptyList()
    private var componentsChangeListener: ((List<Component>, List<Component>) -> Unit)? = null

    init {
        Tracer.traceConstructor()
    }

    /** Shows [newComponents] in place of the current list. */
    fun submitList(newComponents: List<Component>) {
        Tracer.traceMethod { "size=${newComponents.size}" }
        val priorComponents = components
        // A copy is kept, so later changes to the caller's list do not change what the adapter
        // shows.
        components = newComponents.toList()
        // components is replaced before dispatch, so counts and binds during the updates read the
        // new list.
        DiffUtil.calculateDiff(ComponentDiff(priorComponents, components)).dispatchUpdatesTo(this)
        // The listener runs after the updates are dispatched.
        componentsChangeListener?.invoke(priorComponents, components)
    }

    fun submitComponents(newComponents: List<Component>) = submitList(newComponents)

    /** Adds [moreComponents] after the components shown now. */
    fun appendList(moreComponents: List<Component>) = submitList(components + moreComponents)

    /** [listener] gets the prior and the new list after each update. */
    fun onComponentsUpdated(listener: (List<Component>, List<Component>) -> Unit) {
        // Only one listener is kept; a later call replaces the earlier one.
        componentsChangeListener = listener
    }

    fun setComponentsChangeListener(listener: (List<Component>, List<Component>) -> Unit) =
        onComponentsUpdated(listener)

    override fun getItemCount(): Int = components.size

    override fun getItemViewType(position: Int): Int = layoutOf(components[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ComponentViewHolder<out Component> {
        Tracer.traceMethod()
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return componentFactory.createViewHolder(viewType, view)
    }

    override fun onBindViewHolder(holder: ComponentViewHolder<out Component>, position: Int) {
        bind(holder, null, components[position])
    }

    override fun onBindViewHolder(holder: ComponentViewHolder<out Component>, position: Int, payloads: MutableList<Any>) {
        // payloads holds earlier versions from getChangePayload and only the first is used; on a
        // full bind it is empty, giving a null previous.
        bind(holder, payloads.firstOrNull() as? Component, components[position])
    }

    /**
     * The cast relies on the factory returning, for each layout id, a holder for the component
     * class that carries that layout.
     */
    @Suppress("UNCHECKED_CAST")
    private fun bind(holder: ComponentViewHolder<out Component>, previous: Component?, current: Component) {
        Tracer.traceMethod { "id=${current.id}" }
        (holder as ComponentViewHolder<Component>).bind(previous, current)
    }

    /**
     * The annotation needs RUNTIME retention for this lookup; a class without it throws when its
     * row is laid out.
     */
    private fun layoutOf(component: Component): Int =
        component.javaClass.getAnnotation(ComponentLayout::class.java)?.layoutId
            ?: throw IllegalStateException("${component.javaClass.name} has no @ComponentLayout")

    /** The payload of a changed item is its earlier version, handed to bind as `previous`. */
    private class ComponentDiff(
        private val oldList: List<Component>,
        private val newList: List<Component>
    ) : DiffUtil.Callback() {
        override fun getOldListSize() = oldList.size
        override fun getNewListSize() = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldList[oldItemPosition]
            val new = newList[newItemPosition]
            // Items of different classes never match, even with the same id.
            return old.javaClass == new.javaClass && old.id == new.id
        }

        // isSameComponent is called on the new item with the old one as argument.
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            newList[newItemPosition].isSameComponent(oldList[oldItemPosition])

        // Always the old item, never null, so a change bind receives it as previous.
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any = oldList[oldItemPosition]
    }
}
