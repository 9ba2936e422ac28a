/*
 * Builds a selectable check row for a whole region. Its id is the region id followed by "check",
 * and its label combines the all string, the region name and the locations string, all read from
 * the application context at construction.
 */
package app.ui.components

import app.ui.adapter.ComponentLayout
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.repository.models.Region
import com.caldano.st8.R
import logging.Tracer

@ComponentLayout(R.layout.place_check)
data class RegionCheckComponent constructor(val region: Region, override val isSelected: Boolean) : SelectableComponent(
    region.id + "check",
    // Label lines are joined into a single line
    """
        ${GrittyApplication.appContext.resources.getString(R.string.all)}
        ${region.name}
        ${GrittyApplication.appContext.resources.getString(R.string.locations)}
        """.trimIndent().replace("\n", " "),
    isSelected
) {

    init {
        Tracer.traceConstructor()
    }

    override fun isSameComponent(otherComponent: Any): Boolean {
        Tracer.traceMethod()
        // For any other type, this is null, and null never equals the non-null isSelected, so the
        // result is false. Otherwise the rows match on region name and selection, not on id.
        return (otherComponent as? RegionCheckComponent).run {
            this?.region?.name == region.name &&
                    this?.isSelected == isSelected
        }
    }
}
