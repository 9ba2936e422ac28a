/*
 * Closed set of check-in states: two stateless singletons, Idle and Dismissed, plus CheckInUser,
 * which carries a reservation id and a possibly null ScheduledClass.
 */
package state

import com.caldano.gritty.repository.models.ScheduledClass
import logging.Tracer

sealed class CheckInState {

    object Idle: CheckInState() {
        init {
            Tracer.log()
        }
    }
    object Dismissed : CheckInState() {
        init {
            Tracer.log()
        }
    }
    data class CheckInUser(
        val reservationId: String,
        val scheduledClass: ScheduledClass?
    ): CheckInState() {
        init {
            Tracer.log()
        }
    }

}
