/*
 * Row model bound to component_selection_variant. isSameComponent requires full data-class
 * equality, so a change in the id, the selections or either option list marks a different
 * component. Any non-SelectVariantComponent argument casts to null and compares false.
 */
package app.ui.components

import app.ui.adapter.Component
import app.ui.adapter.ComponentLayout
import com.caldano.st8.R
import app.injection.VariantSelections
import logging.Tracer

@ComponentLayout(layoutId = R.layout.component_selection_variant)
data class SelectVariantComponent(
    override val id: String,
    val variantSelections: VariantSelections,
    val options: List<String>,
    val availableOptions: List<String>
) : Component {
    init {
        Tracer.traceInit()
    }

    override fun isSameComponent(otherComponent: Any): Boolean {
        Tracer.traceCall()
        return otherComponent as? SelectVariantComponent == this
    }
}
