/*
 * Decides after a reservation whether to queue a customer-satisfaction dialog. It looks up a prior
 * check-in for the reservation's first instructor and class type. It then applies the
 * review-prompt setting and, when allowed, records a survey through ReservationCheckInHelper
 * before adding the dialog to the caller's launchDialogs deque. The caller owns that deque and
 * consumes it later.
 */
package app.ui.common

import app.home.state.LaunchDialog
import app.theme.MarianaSettings
import app.util.Dates
import checkin.CheckInInfo
import checkin.ReservationCheckInHelper
import checkin.ReservationDao
import com.caldano.gritty.repository.models.Reservation
import logging.Tracer

object CustomerSurveyUtil {

    init {
        Tracer.created()
    }

    // A true result suppresses the survey for this check-in.
    private fun shouldShowSurvey(
        settings: MarianaSettings,
        checkInTime: Long,
        combinationExists: Boolean
    ): Boolean {

        Tracer.trace()

        // A null frequency returns true from the function itself. "AFTER_EVERY_CLASS" returns true
        // only for a new combination. Unknown values also return true. For example, with
        // "AFTER_EVERY_CLASS" and combinationExists = true the result is false, so the dialog may
        // be shown.
        return when (settings.reviewPrompt.frequency ?: return true) {

            "DEFAULT", "ONCE_A_WEEK" -> Dates.isWithinLastWeek(
                smallerTime = checkInTime
            )

            "AFTER_EVERY_CLASS" -> !combinationExists

            "ONCE_A_MONTH" -> Dates.isWithinLastMonth(
                smallerTime = checkInTime
            )

            else -> true
        }
    }

    suspend fun handleForInstrAndClassCombination(
        reservationDao: ReservationDao,
        reservation: Reservation,
        marianaSettings: MarianaSettings,
        launchDialogs: ArrayDeque<LaunchDialog>
    ) {
        Tracer.trace()

        // Indexes the first instructor, so the scheduled class must have at least one. A class
        // without a type is looked up with classTypeId 0.
        val checkInInfo = ReservationCheckInHelper.getCheckInInfo(
            reservationDao = reservationDao,
            instructorId = reservation.scheduledClass.instructors[0].id.toInt(),
            classTypeId = reservation.scheduledClass.classType?.id?.toInt() ?: 0
        )

        // A non-null result means a check-in record already exists for this instructor and class
        // pair, so its checkInTime can feed the frequency check.
        if (checkInInfo != null) {
            Tracer.lazyTrace { "Instructor & Class combination exists in the database." }
            this.showSurveyIfNeeded(
                settings = marianaSettings,
                launchDialogs = launchDialogs,
                checkInInfo = checkInInfo,
                reservation = reservation,
                combinationExists = true,
                reservationDao = reservationDao
            )
        } else {
            Tracer.lazyTrace { "Instructor & Class combination is new so need to show the CSAT dialog." }
            // A new combination has no check-in to time; the dialog is queued only when prompts are enabled.
            this.showSurveyIfNeeded(
                settings = marianaSettings,
                launchDialogs = launchDialogs,
                checkInInfo = null,
                reservation = reservation,
                combinationExists = false,
                reservationDao = reservationDao
            )
        }
    }

    /**
     * When prompts are enabled, the dialog qualifies if there is no checkInInfo or if
     * shouldShowSurvey returns false. Otherwise the method only traces.
     */
    suspend fun showSurveyIfNeeded(
        settings: MarianaSettings,
        launchDialogs: ArrayDeque<LaunchDialog>,
        checkInInfo: CheckInInfo?,
        reservation: Reservation,
        combinationExists: Boolean,
        reservationDao: ReservationDao
    ) {

        Tracer.trace()

        // If in-app prompts are disabled don't bother collecting instructor information in the database.
        if (settings.reviewPrompt.promptsEnabled) {

            // Insert new survey and return if dialog can be rated
            val canRateDialog =
                checkInInfo == null || !shouldShowSurvey(settings, checkInInfo.checkInTime, combinationExists)

            // If frequency is null, shouldShowSurvey returns true, so a known check-in blocks the
            // dialog. A null checkInInfo still lets it through.
            if (canRateDialog) {

                Tracer.lazyTrace { "Show CSAT dialog" }

                insertSurveyAndQueueCSATDialog(
                    reservationDao = reservationDao,
                    reservation = reservation,
                    launchDialogs = launchDialogs
                )
            } else {

                Tracer.lazyTrace { "User cannot rate when reservation is within the selected prompted frequency" }

            }

        } else {
            Tracer.lazyTrace { "InAppReviewPromptsDisabled" }
        }
    }

    /**
     * The survey row is inserted before the dialog is queued. If the suspend insert throws,
     * nothing is added to launchDialogs.
     */
    suspend fun insertSurveyAndQueueCSATDialog(
        reservationDao: ReservationDao,
        reservation: Reservation,
        launchDialogs: ArrayDeque<LaunchDialog>
    ) {
        Tracer.trace()
        ReservationCheckInHelper.insertSurvey(
            reservationDao = reservationDao,
            reservation = reservation
        )
        Tracer.lazyTrace { "Show CSAT dialog" }
        // Added at the tail, so it comes after any dialogs already queued.
        launchDialogs.add(LaunchDialog.CsatDialog(reservation = reservation))
    }
}
