package app.ui.components

import app.reserve.FilterType
import app.ui.adapter.Component
import app.ui.adapter.ComponentLayout
import com.caldano.st8.R
import logging.Tracer

/**
 * The header of one filter section: its type, how many options are selected, and whether there
 * are more options than the list shows, which offers "view all".
 */
@ComponentLayout(layoutId = R.layout.component_view_all)
data class FilterHeaderRow(
    val filterType: FilterType,
    val selectionCount: Int,
    val hasMore: Boolean
) : Component {
    init {
        Tracer.traceConstructor()
    }

    /**
     * The enum name is the id, so there is one header per filter type.
     */
    override val id: String = filterType.name

    override fun isSameComponent(otherComponent: Any): Boolean {
        Tracer.traceMethod()
        // A change in selectionCount or hasMore makes it a different row.
        return (otherComponent as? FilterHeaderRow) == this
    }
}
