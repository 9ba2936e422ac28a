/*
 * Models a country selection flow: a chosen Country (possibly null), loading, empty, idle, a text
 * message, or cancelled. Both the base init and each subtype's init call Tracer.constructed, so
 * every instance logs twice, and singleton objects log only on first access.
 */
package account.profile.dialog

import com.caldano.gritty.repository.models.Country
import logging.Tracer

sealed class SelectionState {
    init {
        Tracer.constructed()
    }

    class SelectedCountry(val country: Country?) : SelectionState() {
        init {
            Tracer.constructed()
        }
    }

    object Loading : SelectionState() {
        init {
            Tracer.constructed()
        }
    }

    object Empty : SelectionState() {
        init {
            Tracer.constructed()
        }
    }

    object Idle : SelectionState() {
        init {
            Tracer.constructed()
        }
    }

    data class Message(val message: String) : SelectionState() {
        init {
            Tracer.constructed()
        }
    }

    object Cancelled : SelectionState() {
        init {
            Tracer.constructed()
        }
    }
}
