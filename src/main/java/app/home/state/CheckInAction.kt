/*
 * Defines the closed set of actions in the check-in flow. Actions that are pure signals are
 * singleton objects. Actions that carry data are data classes holding a reservation id, class,
 * message, URL, reservation, components, advertisements or validation errors. Because the
 * hierarchy is sealed, a when expression over CheckInAction can be exhaustive, and adding a
 * subtype breaks every such expression until it handles the new case. The companion object adds
 * alternate names that resolve to existing subtypes, so an alias and its target look the same to
 * any handler.
 */
package app.home.state

import app.ui.common.GeoCheckInEvent
import app.ui.adapter.Component
import com.caldano.gritty.repository.models.Advertisement
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.repository.models.ScheduledClass
import logging.Tracer
import validation.ValidationError

/**
 * Actions of the check-in flow. Every action traces its creation.
 */
sealed class CheckInAction {
    /**
     * Runs before the init block of every subtype, so creating a data-class action calls
     * Tracer.trace twice: once here, then once in the subtype's own init.
     */
    init {
        Tracer.trace()
    }

    /**
     * Data class equality compares reservationId and scheduledClass, so two attempts for the same
     * reservation and class are equal; scheduledClass may be null.
     */
    data class AttemptCheckIn(
        val reservationId: String,
        val scheduledClass: ScheduledClass?
    ) : CheckInAction() {
        init {
            Tracer.trace()
        }
    }

    /**
     * Kotlin initializes an object once, on first access, so both init blocks of a singleton
     * action such as Back run only the first time it is referenced, not on each dispatch.
     */
    object Back : CheckInAction() {
        init {
            Tracer.trace()
        }
    }

    data class Error(
        val message: String
    ) : CheckInAction() {
        init {
            Tracer.trace()
        }
    }

    data class GamificationStepDone(
       val components: List<Component>
    ) : CheckInAction() {
        init {
            Tracer.trace()
        }
    }

    object Loading : CheckInAction() {
        init {
            Tracer.trace()
        }
    }

    object Idle : CheckInAction() {
        init {
            Tracer.trace()
        }
    }

    object Closed : CheckInAction() {
        init {
            Tracer.trace()
        }
    }

    object Completed : CheckInAction() {
        init {
            Tracer.trace()
        }
    }

    /**
     * Holding a Set means duplicate validation errors collapse, and equality between two Invalid
     * actions ignores the order of their errors.
     */
    data class Invalid(
        val validationErrors: Set<ValidationError>
    ) : CheckInAction() {
        init {
            Tracer.trace()
        }
    }

    data class LaunchGamificationWebView(
        val redirectUrl: String,
    ) : CheckInAction() {
        init {
            Tracer.trace()
        }
    }

    data class LaunchGeoCheckIn(
        val geoCheckInEvent: GeoCheckInEvent
    ) : CheckInAction() {
        init {
            Tracer.trace()
        }
    }

    object Retry : CheckInAction() {
        init {
            Tracer.trace()
        }
    }

    object Refresh : CheckInAction() {
        init {
            Tracer.trace()
        }
    }

    object Skipped : CheckInAction() {
        init {
            Tracer.trace()
        }
    }

    data class Message(
        val message: String
    ) : CheckInAction() {
        init {
            Tracer.trace()
        }
    }

    object Started : CheckInAction() {
        init {
            Tracer.trace()
        }
    }

    object Finished : CheckInAction() {
        init {
            Tracer.trace()
        }
    }

    object Ready : CheckInAction() {
        init {
            Tracer.trace()
        }
    }

    data class ShowCSATDialog(
        val reservation: Reservation
    ) : CheckInAction() {
        init {
            Tracer.trace()
        }
    }

    data class ShowFifthTab(
        val redirectUrl: String
    ) : CheckInAction() {
        init {
            Tracer.trace()
        }
    }

    object Opened : CheckInAction() {
        init {
            Tracer.trace()
        }
    }

    object Paused : CheckInAction() {
        init {
            Tracer.trace()
        }
    }

    object Resumed : CheckInAction() {
        init {
            Tracer.trace()
        }
    }

    data class ShowYIRDialog(
        val redirectUrl: String
    ) : CheckInAction() {
        init {
            Tracer.trace()
        }
    }

    object Succeeded : CheckInAction() {
        init {
            Tracer.trace()
        }
    }

    data class SuccessAdvertisement(
        val advertisementList: List<Advertisement>
    ) : CheckInAction() {
        init {
            Tracer.trace()
        }
    }

    data class TrackingInformationMessage(
        val message: String
    ) : CheckInAction() {
        init {
            Tracer.trace()
        }
    }

    object Proceed : CheckInAction() {
        init {
            Tracer.trace()
        }
    }

    data class SnackbarMessage(
        val message: String
    ) : CheckInAction() {
        init {
            Tracer.trace()
        }
    }

    /**
     * The user is near the studio of a reservation; message says so.
     */
    data class GeoCheckInPrompt(
        val reservationId: String,
        val message: String
    ) : CheckInAction() {
        init {
            Tracer.trace()
        }
    }

    object GeoCheckInStarted : CheckInAction() {
        init {
            Tracer.trace()
        }
    }

    object ShowNotificationPrompt : CheckInAction() {
        init {
            Tracer.trace()
        }
    }

    object ShowOnboarding : CheckInAction() {
        init {
            Tracer.trace()
        }
    }

    object CsatChecked : CheckInAction() {
        init {
            Tracer.trace()
        }
    }

    /**
     * Handled by HomeStateMachine.handleState, not by the fragment.
     */
    object GamificationRequested : CheckInAction() {
        init {
            Tracer.trace()
        }
    }

    object AdvertisementsRequested : CheckInAction() {
        init {
            Tracer.trace()
        }
    }

    /**
     * The names HomeStateMachine dispatches for actions that this screen already has.
     */
    companion object {
        /** Rebuild the screen from the loaded data. */
        val Reload: CheckInAction get() = Proceed
        /**
         * Each alias is a getter that returns an existing singleton, so Loaded is the very same
         * instance as Succeeded; a handler matching Succeeded also receives Loaded, and nothing
         * tells them apart at runtime.
         */
        val Loaded: CheckInAction get() = Succeeded
        /**
         * ShowBirthday resolves to Ready, and ShowSmsPrompt below resolves to Paused, so whatever
         * handling exists for those targets also runs for these names.
         */
        val ShowBirthday: CheckInAction get() = Ready
        val ShowSmsPrompt: CheckInAction get() = Paused

        /**
         * Each factory builds a new data-class instance per call, which traces twice, and the
         * result equals one built directly: OpenFifthTab("u") == ShowFifthTab("u") because
         * equality compares redirectUrl.
         */
        fun OpenFifthTab(redirectUrl: String): CheckInAction = ShowFifthTab(redirectUrl)
        fun LaunchGamification(redirectUrl: String): CheckInAction = LaunchGamificationWebView(redirectUrl)
        fun ShowYearInReview(redirectUrl: String): CheckInAction = ShowYIRDialog(redirectUrl)
        /**
         * The return type is widened to CheckInAction, so callers must smart-cast or match with
         * "is ShowCSATDialog" to reach the reservation.
         */
        fun ShowCsat(reservation: Reservation): CheckInAction = ShowCSATDialog(reservation)
        fun GeoCheckIn(geoCheckInEvent: GeoCheckInEvent): CheckInAction = LaunchGeoCheckIn(geoCheckInEvent)
        fun ShowActivityMessage(message: String): CheckInAction = SnackbarMessage(message)
    }
}
