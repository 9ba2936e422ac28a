/*
 * Sealed set of reserve-flow actions, each carrying the class id it applies to plus the inputs for
 * one step. The steps are an initial load with an optional already-selected spot, a non-standard
 * reservation, choosing a spot, or swapping spots. Every instance traces its construction twice,
 * first from the base init and then from the subclass init.
 */
package com.caldano.gritty.ui.reserve

import logging.Tracer
import com.caldano.gritty.api.models.ReservationType
import com.caldano.gritty.repository.models.Spot

sealed class ReserveAction {
    init {
        Tracer.traceConstructor()
    }

    data class Init(
        val classId: String,
        val alreadySelectedUserSpot: Spot?,
        val isUpcoming: Boolean
    ) : ReserveAction() {
        init {
            Tracer.traceConstructor()
        }
    }

    data class ReserveNonStandard(
        val classId: String,
        val isForGuest: Boolean,
        val reservationType: ReservationType
    ) : ReserveAction() {
        init {
            Tracer.traceConstructor()
        }
    }

    data class SelectSpot(
        val classId: String,
        val spot: Spot,
        val isForGuest: Boolean,
        val quickReserve: Boolean
    ) : ReserveAction() {
        init {
            Tracer.traceConstructor()
        }
    }

    data class SwapSpots(
        val classId: String,
        val spot: Spot
    ) : ReserveAction() {
        init {
            Tracer.traceConstructor()
        }
    }
}
