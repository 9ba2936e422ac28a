/*
 * Sealed set of check-in outcomes and requests delivered through CheckInListener. Variants with
 * data carry reservation lists, messages, a GeoCheckInEvent or a reservation to check into, and
 * all others are singleton objects. As in BookingResult, the parent init logs before each
 * variant's own init, so a data variant logs twice per construction while an object logs only on
 * first use.
 */
package app.reserve

import logging.Tracer
import logging.Tracer.logCreation
import app.ui.common.GeoCheckInEvent
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.repository.models.ScheduledClass

sealed class CheckInResult {
    init {
        Tracer.logCreation()
    }

    /**
     * Same shape as BookingResult.Success but a distinct type, so a when over one sealed class
     * never matches the other's variant.
     */
    data class Success(val reservationList: List<Reservation>, val showLoading: Boolean) : CheckInResult() {
        init {
            Tracer.logCreation()
        }
    }

    object CheckInLoading : CheckInResult() {
        init {
            Tracer.logCreation()
        }
    }

    data class Message(val message: String) : CheckInResult() {
        init {
            Tracer.logCreation()
        }
    }

    object ScanError : CheckInResult() {
        init {
            Tracer.logCreation()
        }
    }

    object CheckInIdle : CheckInResult() {
        init {
            Tracer.logCreation()
        }
    }

    data class LaunchGeoCheckIn(val geoCheckInEvent: GeoCheckInEvent) : CheckInResult() {
        init {
            Tracer.logCreation()
        }
    }

    /**
     * scheduledClass is nullable, so an attempt can be described by reservationId alone, and any
     * code that reads it must handle null.
     */
    data class AttemptCheckIn(val reservationId: String, val scheduledClass: ScheduledClass?) : CheckInResult() {
        init {
            Tracer.logCreation()
        }
    }

    object ConfirmCheckIn : CheckInResult() {
        init {
            Tracer.logCreation()
        }
    }

    object CancelCheckIn : CheckInResult() {
        init {
            Tracer.logCreation()
        }
    }

    object CheckInComplete : CheckInResult() {
        init {
            Tracer.logCreation()
        }
    }

    object CheckInDismissed : CheckInResult() {
        init {
            Tracer.logCreation()
        }
    }

    object ShowQrCode : CheckInResult() {
        init {
            Tracer.logCreation()
        }
    }

    /**
     * One page of upcoming reservations; nextPageUrl is true while more pages follow.
     */
    data class CheckInSuccess(val checkInSuccess: List<Reservation>, val nextPageUrl: Boolean) : CheckInResult() {
        init {
            Tracer.logCreation()
        }
    }

    /**
     * A message to show, such as why a check-in or a page load failed.
     */
    data class CheckInMessage(val message: String) : CheckInResult() {
        init {
            Tracer.logCreation()
        }
    }
}
