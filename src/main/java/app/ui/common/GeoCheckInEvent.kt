/*
 * A closed set of geo check-in events, so a when over GeoCheckInEvent can be exhaustive. Objects
 * mark states with no payload; data classes carry a reservation id plus what a handler needs, such
 * as coordinates, a distance, a phone number or add-on lists.
 */
package app.ui.common

import com.caldano.gritty.repository.models.Order
import com.caldano.gritty.repository.models.ProductSection
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.repository.models.ScheduledClass
import logging.Tracer

sealed class GeoCheckInEvent {
    object Dismissed : GeoCheckInEvent() {
        /**
         * An object's init runs once, on first access, not on every send.
         */
        init {
            Tracer.trace()
        }
    }

    object Cancelled : GeoCheckInEvent() {
        init {
            Tracer.trace()
        }
    }

    /**
     * isBookedWithinWindow defaults to false, and CheckedIn never sets it.
     */
    data class Success(
        val reservationId: String,
        val reservationStatus: String,
        val isBookedWithinWindow: Boolean = false
    ) : GeoCheckInEvent() {
        init {
            Tracer.trace()
        }
    }

    /**
     * The add-on lists are var, so a handler can replace them after construction; they still count
     * in the generated equals and hashCode.
     */
    data class SuccessWithinBookingWindow(
        val reservationId: String,
        val reservationStatus: String,
        val reservation: Reservation,
        var purchasedAddOns: List<Order>,
        var suggestedAddons: List<ProductSection>
    ) : GeoCheckInEvent() {
        init {
            Tracer.trace()
        }
    }

    data class AttemptCheckIn(
        val reservationId: String,
        val scheduledClass: ScheduledClass?
    ) : GeoCheckInEvent() {
        init {
            Tracer.trace()
        }
    }

    /**
     * Same fields as LocationRequestDialog; separate types let a when tell them apart.
     */
    data class LocationRequestPermission(
        val studioLatitude: Double?,
        val studioLongitude: Double?,
        val geoCheckInDistance: Long?,
        val reservationId: String
    ) : GeoCheckInEvent() {
        init {
            Tracer.trace()
        }
    }

    data class LocationRequestDialog(
        val studioLatitude: Double?,
        val studioLongitude: Double?,
        val geoCheckInDistance: Long?,
        val reservationId: String
    ) : GeoCheckInEvent() {
        init {
            Tracer.trace()
        }
    }

    /**
     * Carries location coordinates instead of studio ones; each number may be null.
     */
    data class LocationAccessWarning(
        val locationLatitude: Double?,
        val locationLongitude: Double?,
        val geoCheckInDistance: Long?,
        val reservationId: String
    ) : GeoCheckInEvent() {
        init {
            Tracer.trace()
        }
    }

    /**
     * The fields of LocationAccessWarning plus a non-null studioPhoneNumber.
     */
    data class LocationAccessWarningCallStudio(
        val locationLatitude: Double?,
        val locationLongitude: Double?,
        val geoCheckInDistance: Long?,
        val reservationId: String,
        val studioPhoneNumber: String
    ) : GeoCheckInEvent() {
        init {
            Tracer.trace()
        }
    }

    /**
     * The user is near the studio of a reservation they can check in to.
     */
    data class Nearby(
        val reservationId: String,
        val message: String
    ) : GeoCheckInEvent() {
        init {
            Tracer.trace()
        }
    }

    /**
     * A check-in request is under way.
     */
    object Checking : GeoCheckInEvent() {
        init {
            Tracer.trace()
        }
    }

    /**
     * CheckedIn is a factory, not a subtype: it returns a plain Success, so a when needs no
     * CheckedIn branch.
     */
    companion object {
        /** A check-in that went through, reported as the Success the check-in dialogs show. */
        fun CheckedIn(reservationId: String, reservationStatus: String): GeoCheckInEvent =
            Success(reservationId, reservationStatus)
    }
}
