/*
 * Describes a cancellation-policy row inflated from component_class_cancellation_policy. It counts
 * as the same row only as another instance of this type with an equal id.
 */
package app.ui.components

import logging.Tracer
import app.ui.adapter.Component
import app.ui.adapter.ComponentLayout
import com.caldano.st8.R

@ComponentLayout(layoutId = R.layout.component_class_cancellation_policy)
data class ClassCancellationPolicyComponent(override val id: String) : Component {
    init {
        Tracer.traceConstructor()
    }

    override fun isSameComponent(otherComponent: Any): Boolean {
        Tracer.traceMethod()
        return this.id == (otherComponent as? ClassCancellationPolicyComponent)?.id
    }
}
