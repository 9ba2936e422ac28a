package com.caldano.gritty.ui.reserve

import logging.Tracer

/**
 * A tap on a reservation's add-ons: with none yet the add-ons on sale are offered
 * (ComponentsState), otherwise the purchased ones are listed.
 */
sealed class FilterOptionsState {
    /**
     * Both ids are passed on to the purchased add-ons screen.
     */
    abstract val reservationId: String
    abstract val locationId: String

    data class ComponentsState(override val reservationId: String, override val locationId: String) :
        FilterOptionsState() {
        init {
            Tracer.traceConstructor()
        }
    }

    /**
     * Only this kind opens the purchased add-ons screen in ReservationDetailsStateMachine;
     * ComponentsState is ignored there.
     */
    data class Purchased(
        override val reservationId: String,
        override val locationId: String,
        val isAddOnsPurchased: Boolean
    ) : FilterOptionsState() {
        init {
            Tracer.traceConstructor()
        }
    }
}
