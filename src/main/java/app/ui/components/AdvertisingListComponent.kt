/*
 * Wraps a list of child components for the advertisement-list layout, with one id shared by every
 * instance and a sameness check based on equality.
 */
package app.ui.components

import com.caldano.st8.R
import app.ui.adapter.Component
import app.ui.adapter.ComponentLayout
import logging.Tracer

@ComponentLayout(layoutId = R.layout.component_advertisement_list)
data class AdvertisingListComponent(
        val components: List<Component>
) : Component {

    init {
        Tracer.logCreate()
    }

    private val componentId = this::class.java.name

    override val id: String get() {
        return componentId
    }

    override fun isSameComponent(otherComponent: Any): Boolean {
        Tracer.logCall()
        // Data-class equality compares the components lists, so two instances with equal children
        // count as the same component.
        return otherComponent is AdvertisingListComponent && otherComponent == this
    }
}
