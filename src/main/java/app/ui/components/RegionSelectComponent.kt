package app.ui.components

import logging.Tracer.begin
import logging.Tracer.mark
import app.ui.adapter.Component
import app.ui.adapter.ComponentLayout
import com.caldano.gritty.repository.models.Region
import com.caldano.st8.R

@ComponentLayout(R.layout.region_select)
data class RegionSelectComponent(
    val region: Region,
    val isSelected: Boolean
) : Component {
    init {
        begin()
    }

    /**
     * The region id is the stable identity, while isSameComponent decides whether an item with
     * that id must be rebound.
     */
    override val id = region.id

    /**
     * Only the name and selection flag are compared; other region fields changing alone will not
     * cause a rebind. A non-RegionSelectComponent argument gives false.
     */
    override fun isSameComponent(otherComponent: Any): Boolean {
        mark()
        return (otherComponent as? RegionSelectComponent)?.region?.name == region.name && (otherComponent as? RegionSelectComponent)?.isSelected == isSelected
    }
}
