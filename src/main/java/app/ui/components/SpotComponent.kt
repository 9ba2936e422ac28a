/*
 * Describes one spot row drawn with the component_spot layout: its names, its label, whose spot it
 * is, its reservation data and its display options. Two secondary constructors let the reservation
 * screens and the cards pass their own SpotType enums, which are converted by name into the
 * companion SpotType stored in spotType. The reservation constructor always sets enableViewMap to
 * false. The card constructor leaves change-spots, view-map, class, spot and divider at their
 * defaults, with isUpcoming set to true. isSameComponent matches rows by displayed content rather
 * than by id.
 */
package app.ui.components

import app.ui.adapter.Component
import app.ui.adapter.ComponentLayout
import com.caldano.gritty.repository.models.Spot
import com.caldano.st8.R
import logging.Tracer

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
    val isUpcoming: Boolean=true,
    val showDivider: Boolean = false
) : Component {
    init {
        Tracer.traceConstructor()
    }

    /**
     * The spot of a reservation, as the reservation screens build it.
     */
    constructor(
        id: String,
        spotName: String,
        spotDescription: String,
        spotLabel: String,
        type: Owner.SpotType,
        status: String?,
        reservationId: String?,
        changeSpotsEnabled: Boolean,
        horizontalPadding: Int,
        showDivider: Boolean,
        classId: String?,
        spot: Spot?,
        isUpcoming: Boolean
    ) : this(
        id, spotName, spotDescription, spotLabel, SpotType.valueOf(type.name), status, reservationId,
        changeSpotsEnabled, horizontalPadding, false, classId, spot, isUpcoming, showDivider
    )

    /**
     * The spot shown on a card such as the check-in confirmation.
     */
    constructor(
        id: String,
        name: String,
        description: String,
        cardType: String,
        spotType: Card.SpotType,
        reservationStatus: String?,
        reservationId: String?,
        paddingDp: Int
    ) : this(
        id, name, description, cardType, SpotType.valueOf(spotType.name), reservationStatus, reservationId,
        horizontalPadding = paddingDp
    )

    /** Whose spot it is, as the reservation screens name it. */
    object Owner {
        // The reservation constructor maps this enum with SpotType.valueOf(type.name), so each
        // constant here needs a constant of the same name in the companion SpotType, or valueOf
        // throws IllegalArgumentException.
        enum class SpotType { USER, GUEST }
    }

    /** Whose spot it is, as the cards name it. */
    object Card {
        /**
         * The card constructor converts it by name in the same way; for example,
         * Card.SpotType.GUEST becomes SpotType.GUEST.
         */
        enum class SpotType { USER, GUEST }
    }

    /**
     * Compares six displayed fields and ignores id, reservation status and id, change-spots,
     * classId, spot, isUpcoming and showDivider. Two rows that differ only in those fields
     * therefore count as the same component, while any other type gives false.
     */
    override fun isSameComponent(otherComponent: Any): Boolean {
        Tracer.traceMethod()
        val otherSpotComponent = otherComponent as? SpotComponent ?: return false
        return otherSpotComponent.spotName == spotName &&
            otherSpotComponent.spotDescription == spotDescription &&
            otherSpotComponent.spotLabel == spotLabel &&
            otherSpotComponent.spotType == spotType &&
            otherSpotComponent.horizontalPadding == horizontalPadding &&
            otherSpotComponent.enableViewMap == enableViewMap
    }

    /**
     * This is the SpotType held in spotType; the Owner and Card enums reach it only through the
     * by-name conversion.
     */
    companion object {
        enum class SpotType {
            USER, GUEST
        }
    }

}
