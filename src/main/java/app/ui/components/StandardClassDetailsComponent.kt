/*
 * Class details row that passes the class entity's id and spotInfo, which defaults to empty, to
 * BaseClassComponent.
 */
package app.ui.components

import logging.Tracer
import app.ui.adapter.ComponentLayout
import com.caldano.gritty.repository.models.ScheduledClass
import com.caldano.st8.R

@ComponentLayout(R.layout.component_class_details)
data class StandardClassDetailsComponent(
    override val scheduledClass: ScheduledClass,
    val spotInfo: String = ""
) : BaseClassComponent(scheduledClass.classEntity.id, spotInfo) {
    init {
        Tracer.traceConstructor()
    }
}
