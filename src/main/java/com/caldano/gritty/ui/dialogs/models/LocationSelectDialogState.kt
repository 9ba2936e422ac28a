package com.caldano.gritty.ui.dialogs.models

import app.ui.adapter.Component
import com.caldano.gritty.repository.models.Location
import logging.Tracer

/**
 * The rows of the location picker while its regions load, after they loaded, or after loading
 * failed.
 */
sealed class LocationSelectDialogState {
    init {
        // This runs for every state object that is created, including copies.
        Tracer.traceConstructor()
    }

    /**
     * Every state carries its own rows, so the dialog can show any state the same way.
     */
    abstract val components: List<Component>

    data class Loading(override val components: List<Component>) : LocationSelectDialogState()

    data class Valid(override val components: List<Component>) : LocationSelectDialogState()

    data class Error(override val components: List<Component>) : LocationSelectDialogState()

    /**
     * What OK confirms: the picked location, or null when none is picked. It is a result, not a
     * state of the list.
     */
    data class ConfirmedLocation(val location: Location?)
}
