/*
 * A section that holds a list of add-on cards. The companion invoke lets callers build it straight
 * from AddOnProductComponent children, converting each one with toAddonComponent.
 */
package app.ui.components

import logging.Tracer
import app.ui.adapter.Component
import app.ui.adapter.ComponentLayout
import com.caldano.st8.R

@ComponentLayout(layoutId = R.layout.component_addons_section)
data class AddonsSectionComponent(override val id: String, val addons: List<AddonComponent>) : Component {
    init { Tracer.main.logInit() }

    companion object {
        /**
         * A section of suggested add-on products, each shown as its card.
         */
        operator fun invoke(id: String, children: List<AddOnProductComponent>): AddonsSectionComponent =
            AddonsSectionComponent(id, children.map { it.toAddonComponent() })
    }

    /**
     * Data-class equality compares the id and the whole addons list, so a change to any add-on
     * makes this a different component.
     */
    override fun isSameComponent(otherComponent: Any): Boolean {
        Tracer.main.logCall()
        return (otherComponent as? AddonsSectionComponent) == this
    }
}
