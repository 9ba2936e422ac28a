/*
 * Sealed set of booking outcomes handed to BookingResultListener. Success carries a reservation
 * list with a showLoading flag, Message and ErrorMessage carry text, and the rest are data-free
 * singletons. Every init calls Tracer.logCreation, and the parent's init runs before the
 * variant's, so each construction of a data variant logs twice, while an object's init runs only
 * once, when it is first used.
 */
package app.reserve

import logging.Tracer
import logging.Tracer.logCreation
import com.caldano.gritty.repository.models.Reservation

sealed class BookingResult {
    init {
        Tracer.logCreation()
    }

    /**
     * Data-free states are objects, so a when over BookingResult can match them as plain values
     * with no is check.
     */
    object Idle : BookingResult() {
        init {
            Tracer.logCreation()
        }
    }

    data class Success(val reservationList: List<Reservation>, val showLoading: Boolean) : BookingResult() {
        init {
            Tracer.logCreation()
        }
    }

    object Loading : BookingResult() {
        init {
            Tracer.logCreation()
        }
    }

    object Cancelled : BookingResult() {
        init {
            Tracer.logCreation()
        }
    }

    object Dismissed : BookingResult() {
        init {
            Tracer.logCreation()
        }
    }

    object Completed : BookingResult() {
        init {
            Tracer.logCreation()
        }
    }

    data class Message(val message: String) : BookingResult() {
        init {
            Tracer.logCreation()
        }
    }

    /**
     * An error message, as ErrorMessageFactory words it; Message carries other notices.
     */
    data class ErrorMessage(val message: String) : BookingResult() {
        init {
            Tracer.logCreation()
        }
    }
}
