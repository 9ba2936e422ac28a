package app.ui.components

import app.ui.adapter.Component
import app.ui.adapter.ComponentLayout
import com.caldano.gritty.repository.models.Spot
import com.caldano.st8.R
import logging.Tracer

/**
 * Bound to component_spot, which createViewHolder maps to SpotViewHolder; the layout id doubles as
 * the adapter's view type.
 */
@ComponentLayout(layoutId = R.layout.component_spot)
data class SpotComponent(
    override val id: String,
    val spotName: String,
    val spotDescription: String,
    val spotLabel: String,
    val spotType: SpotType,
    val reservationStatus: String? = null,
    val reservationId: String? = null,
    val isChangeSpotsEnabled: Boolean = false,
    val horizontalPadding: Int = 0,
    val enableViewMap: Boolean = false,
    val classId: String? = null,
    val spot: Spot? = null,
    val isUpcoming: Boolean=true
) : Component {
    init {
        Tracer.traceConstructor()
    }

    /**
     * Compares only the displayed fields; reservation, change-spot flag, class, spot and
     * isUpcoming changes do not count as new content here.
     */
    override fun isSameComponent(otherComponent: Any): Boolean {
        Tracer.traceMethod()
        // A component of any other type is never the same content, so it returns false instead of
        // throwing.
        val otherSpotComponent = otherComponent as? SpotComponent ?: return false
        return otherSpotComponent.spotName == spotName &&
            otherSpotComponent.spotDescription == spotDescription &&
            otherSpotComponent.spotLabel == spotLabel &&
            otherSpotComponent.spotType == spotType &&
            otherSpotComponent.horizontalPadding == horizontalPadding &&
            otherSpotComponent.enableViewMap == enableViewMap
    }

    companion object {
        /**
         * Nested in the companion, so callers refer to it as SpotComponent.Companion.SpotType or
         * by import.
         */
        enum class SpotType {
            USER, GUEST
        }
    }

}
