package app.ui.components

import app.ui.adapter.ComponentLayout
import com.caldano.gritty.repository.models.ScheduledClass
import com.caldano.st8.R
import logging.Tracer

/**
 * The details header of a class the user has reserved, drawn on the theme's background; the spot
 * info follows the class name.
 */
@ComponentLayout(R.layout.component_class_details_primary)
data class ReservedClassDetailsComponent(
    override val scheduledClass: ScheduledClass,
    val spotInfo: String = ""
) : BaseClassComponent(scheduledClass.classEntity.id, spotInfo) {
    /**
     * Passes the class entity's id and spotInfo to BaseClassComponent. spotInfo defaults to an
     * empty string.
     */
    init {
        Tracer.traceConstructor()
    }
}
