/*
 * Common base for class rows: each subclass supplies a scheduled class, and two rows count as the
 * same when their scheduled class and name both match.
 */
package app.ui.components

import app.ui.adapter.Component
import com.caldano.gritty.repository.models.ScheduledClass
import logging.Tracer

sealed class BaseClassComponent(override val id: String, open val name: String): Component {

    init {
        Tracer.traceConstructor()
    }

    /**
     * Any object that is not a BaseClassComponent gives false instead of throwing.
     */
    override fun isSameComponent(otherComponent: Any): Boolean {
        Tracer.traceMethod()
        return otherComponent.run {
            this as? BaseClassComponent
        }?.let {
            it.scheduledClass == scheduledClass && it.name == name
        } ?: false
    }

    abstract val scheduledClass: ScheduledClass

}
