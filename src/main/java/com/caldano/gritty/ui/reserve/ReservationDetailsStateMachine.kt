/*
 * Turns ReservationEvents and four message streams into ReservationDetailsState values written to
 * the view. dispatch starts a load or a check-in. A successful load stores the reservation, which
 * later check-in taps and geo check-in attempts fall back on, and then writes ComponentsUpdated,
 * ReservationLoaded, ShareClassState and Success in that order. A successful check-in ends with
 * Refresh. Cancelling shows two dialogs: a confirmation before the call, and a result dialog after
 * it whose action leaves the screen.
 */
package com.caldano.gritty.ui.reserve

import android.content.res.Resources
import addons.PurchasedAddonsFragment
import api.BookingApi
import androidx.core.os.bundleOf
import app.reserve.CancelAlert
import app.reserve.ClassDetailsFragment
import app.reserve.ReservationComponentFactory
import app.tenant.AccountRepository
import app.tenant.TenantPreferences
import app.tenant.apiFlow
import app.ui.common.AlertManager
import app.ui.common.GeoCheckInEvent
import app.ui.common.MessageSource
import app.ui.components.ReservationDetailComponent
import app.util.DispatcherProvider
import app.util.ErrorMessageFactory
import app.prefs.PreferenceStore
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.st8.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Tracer
import org.joda.time.DateTime
import time.ClassTimeUtil
import views.ReservationView

/**
 * Loads one reservation, upcoming or past, for the details screen, checks the user in to it,
 * cancels it once the user confirms (the studio decides by its policy whether the credit comes
 * back), opens its purchased add-ons and books a guest into its class. Geo check-in, cancel,
 * add-on and book-a-guest taps are followed for the life of [coroutineScope].
 */
class ReservationDetailsStateMachine(
    private val view: ReservationView,
    private val accountRepository: AccountRepository,
    private val resources: Resources,
    private val dispatcherProvider: DispatcherProvider,
    private val coroutineScope: CoroutineScope,
    geoCheckInEventReceiver: MessageSource<GeoCheckInEvent>,
    private val userSettings: PreferenceStore,
    private val tenantPreferences: TenantPreferences,
    cancelEventReceiver: MessageSource<CancelReservationEvent>,
    addonsEventReceiver: MessageSource<FilterOptionsState>,
    bookGuestEventReceiver: MessageSource<BookGuestEvent>,
    private val bookingApi: BookingApi,
    private val alertManager: AlertManager,
    private val navigator: Navigator
) {
    /**
     * Set only by setHistory, never by loads, and read only when the purchased add-ons page is
     * opened.
     */
    private var isHistory = false
    /**
     * The last reservation shown, null until a load succeeds. CheckInAttempt events, and geo
     * attempts without a class of their own, use it and do nothing while it is null.
     */
    private var reservation: Reservation? = null
    /**
     * Kept so that a new load cancels the previous one; otherwise an older, slower response could
     * overwrite the newer screen.
     */
    private var loadJob: Job? = null
    /**
     * Kept so that a new check-in cancels one still running.
     */
    private var checkInJob: Job? = null

    init {
        Tracer.trace()
        // flowOn follows onEach, so these handlers run on the IO dispatcher. launchIn ties
        // collection to coroutineScope.
        geoCheckInEventReceiver.messages
            .onEach { event ->
                Tracer.debug { "geoCheckInEvent=$event" }
                // Only AttemptCheckIn and Dismissed are handled here. Every other geo check-in
                // event goes back to the view wrapped in LaunchGeoCheckIn.
                when (event) {
                    is GeoCheckInEvent.AttemptCheckIn -> {
                        // An attempt that carries no class falls back to the loaded reservation's
                        // class. When there is neither, the attempt is dropped.
                        val scheduledClass = event.scheduledClass ?: reservation?.scheduledClass
                        if (scheduledClass != null) {
                            // The first-class flag from the user's settings travels with the
                            // attempt as isFirstClassTaken.
                            view.state = ReservationDetailsState.AttemptCheckIn(scheduledClass, userSettings.wasFirstClassTasken)
                        }
                    }
                    is GeoCheckInEvent.Dismissed -> view.state = ReservationDetailsState.HideLoading
                    else -> view.state = ReservationDetailsState.LaunchGeoCheckIn(event)
                }
            }.flowOn(dispatcherProvider.io())
            .launchIn(coroutineScope)
        // A cancellable tap only opens the confirmation. The cancel call runs from the dialog's
        // affirm action, so nothing is sent until the user confirms.
        cancelEventReceiver.messages
            .onEach { event ->
                when (event) {
                    is CancelReservationEvent.Cancellable -> confirm(
                        CancelAlert(
                            resources.getString(R.string.cancel_reservation_title),
                            resources.getString(R.string.class_cancellation_policy),
                            resources.getString(R.string.keep_reservation),
                            { cancel(event.reservationId) },
                            resources.getString(R.string.cancel_reservation)
                        )
                    )
                    is CancelReservationEvent.NonCancellable -> view.state = ReservationDetailsState.Message(event.message)
                }
            }.launchIn(coroutineScope)
        // Only Purchased taps are followed; ComponentsState taps are ignored here.
        addonsEventReceiver.messages
            .onEach { event ->
                if (event is FilterOptionsState.Purchased) {
                    // isHistory is the field set by setHistory, not the flag of the last load, so
                    // it must be set before this tap.
                    navigator.push(PurchasedAddonsFragment.newInstance(event.reservationId, event.locationId, isHistory))
                }
            }.launchIn(coroutineScope)
        // The reserve flow books the class for a guest: on a spot of its layout (PAS) or without one.
        bookGuestEventReceiver.messages
            .onEach { event ->
                navigator.startActivity(
                    ReserveFlowActivity::class.java,
                    bundleOf(ReserveFlowActivity::class.java.simpleName to event.classId, ClassDetailsFragment.IS_FOR_GUEST to true),
                    shouldFinish = false
                )
            }.launchIn(coroutineScope)
    }

    fun setHistory(isHistory: Boolean) {
        this.isHistory = isHistory
    }

    /**
     * LoadReservation and Refresh are handled the same way: both reload with the event's id and
     * history flag.
     */
    fun dispatch(event: ReservationEvent) {
        Tracer.trace { "event=$event" }
        when (event) {
            is ReservationEvent.LoadReservation -> load(event.reservationId, event.isHistory)
            is ReservationEvent.Refresh -> load(event.reservationId, event.isHistory)
            is ReservationEvent.CheckInAttempt ->
                if (event.isFirstClassTaken) {
                    // The check-in runs against the loaded reservation's id. Before any load has
                    // succeeded the tap does nothing.
                    reservation?.let { checkIn(it.id) }
                } else {
                    // When the first-class flag is false, no check-in is sent.
                    view.state = ReservationDetailsState.ShowFirstTimeCheckin
                }
        }
    }

    /**
     * A newer load replaces one still running. Past reservations are looked up among the past
     * ones, the others among the upcoming ones.
     */
    private fun load(reservationId: String, isHistory: Boolean) {
        loadJob?.cancel()
        // The repository's flag is the negation: isHistory = true passes false, and isHistory =
        // false passes true.
        loadJob = accountRepository.getUpcomingReservations(!isHistory)
            .onEach { state ->
                when (state) {
                    is ApiState.Loading -> view.state = ReservationDetailsState.Loading
                    is ApiState.Success -> {
                        // The reservation is found by id in the whole list. A list without it,
                        // including an empty one, ends in an Error with reservation_not_found.
                        val found = state.model.firstOrNull { it.id == reservationId }
                        if (found == null) {
                            view.state = ReservationDetailsState.Error(resources.getString(R.string.reservation_not_found))
                        } else {
                            // show suspends while it waits for the add-ons, so the next emission
                            // of the list is handled only after it finishes.
                            show(found, isHistory)
                        }
                    }
                    is ApiState.Error -> view.state =
                        ReservationDetailsState.Error(ErrorMessageFactory.errorMessage(state.throwable))
                }
            }.flowOn(dispatcherProvider.io())
            .launchIn(coroutineScope)
    }

    private suspend fun show(reservation: Reservation, isHistory: Boolean) {
        this.reservation = reservation
        val scheduledClass = reservation.scheduledClass
        // One now serves both the cancel rule and the check-in window, so the two judge the same
        // instant.
        val now = DateTime.now()
        // A class without a start time counts as not started. For example, a class starting in an
        // hour and booked by the user is cancellable, but the same booking made by someone else is
        // not.
        val start = scheduledClass.classEntity.startDateTime
        // A class that has started can no longer be cancelled, nor can a guest booking made by
        // someone else.
        val nonCancellable = isHistory || (start != null && start.isBefore(now)) || !reservation.isBookedByMe
        // Waits past Loading for the first real result. An error counts as 0. Quantities are
        // summed, so two of one add-on and one of another give 3.
        val addOnsCount = (accountRepository.getPurchasedAddons(reservation.id).first { it !is ApiState.Loading } as? ApiState.Success)
            ?.model?.sumOf { it.quantity } ?: 0
        // The factory's components come first, and the detail component carrying the cancel and
        // add-on data is appended last.
        val components = ReservationComponentFactory(resources).buildComponents(reservation) +
            ReservationDetailComponent(
                id = reservation.id,
                reservation = reservation,
                isAddOnsPurchased = addOnsCount > 0,
                addOnsCount = addOnsCount,
                isNonCancellable = nonCancellable
            )
        // The four states are written one after another in this order, ending with Success.
        view.state = ReservationDetailsState.ComponentsUpdated(components)
        // Check-in is available only for an upcoming booking made for the user that is not checked
        // in. For example, status "CHECK IN" makes it unavailable, and a guest booking never has
        // it. A missing location gives hasGeoCheckIn false.
        view.state = ReservationDetailsState.ReservationLoaded(
            isCheckInAvailable = !isHistory && reservation.isBookedForMe && !isCheckedIn(reservation.status),
            isCheckInVisible = ClassTimeUtil.isGeoCheckInActive(scheduledClass, now, reservation.reservationType),
            hasGeoCheckIn = scheduledClass.location?.gateGeoCheckInByDistance == true,
            latitude = scheduledClass.classEntity.locationLatitude,
            longitude = scheduledClass.classEntity.locationLongitude,
            geoCheckInDistance = scheduledClass.location?.geoCheckInDistance,
            scheduledClass = scheduledClass,
            calendarItem = reservation.calendarItem()
        )
        // The tenant config is loaded again for each reservation shown.
        view.state = ReservationDetailsState.ShareClassState(
            reservation.shareScheduledClass(tenantPreferences.loadTenantConfig()),
            reservation.spot
        )
        view.state = ReservationDetailsState.Success(reservation)
    }

    /**
     * A newer check-in replaces one still running; once checked in the reservation is loaded
     * again.
     */
    private fun checkIn(reservationId: String) {
        // Same as the load: the job is kept so a second check-in tap cancels the first call.
        checkInJob?.cancel()
        checkInJob = accountRepository.checkIn(reservationId)
            .onEach { state ->
                when (state) {
                    is ApiState.Loading -> view.state = ReservationDetailsState.Loading
                    is ApiState.Success -> {
                        // Loading is hidden before the success is handed to the view with the id
                        // and status that the check-in call returned.
                        view.state = ReservationDetailsState.HideLoading
                        view.state = ReservationDetailsState.LaunchGeoCheckIn(
                            GeoCheckInEvent.Success(state.model.id, state.model.status)
                        )
                        // Refresh is written last, after the success state.
                        view.state = ReservationDetailsState.Refresh
                    }
                    is ApiState.Error -> view.state =
                        ReservationDetailsState.Message(ErrorMessageFactory.errorMessage(state.throwable))
                }
            }.flowOn(dispatcherProvider.io())
            .launchIn(coroutineScope)
    }

    /**
     * Only passes the alert's fields on; both the confirmation and the result dialog go through
     * it.
     */
    private fun confirm(alert: CancelAlert) =
        alertManager.showConfirmDialog(alert.title, alert.message, alert.affirmText, alert.affirmAction, alert.cancelText)

    /**
     * Cancels at the studio, then says what its policy made of it: a late cancel keeps the credit.
     * Either way the screen closes once the user has read it.
     */
    private fun cancel(reservationId: String) {
        // Unlike load and checkIn, no job is kept, so each confirmation starts its own call and
        // none is cancelled. There is no flowOn, so the call runs on the scope's own dispatcher.
        apiFlow { bookingApi.cancelReservation(reservationId) }
            .onEach { state ->
                when (state) {
                    is ApiState.Loading -> view.state = ReservationDetailsState.Loading
                    is ApiState.Success -> {
                        view.state = ReservationDetailsState.HideLoading
                        // Compared case-insensitively. For example, "penalty cancel" gives the
                        // late title and message, and any other status gives the standard ones.
                        val late = state.model.status.equals(PENALTY_CANCEL, ignoreCase = true)
                        // The result dialog has null in the third place and navigateBack as its
                        // action. navigateBack pops one screen, or finishes the activity from its
                        // first screen.
                        confirm(
                            CancelAlert(
                                resources.getString(if (late) R.string.stat_penalty_cancel else R.string.stat_standard_cancel),
                                resources.getString(if (late) R.string.late_cancel_penalty_msg else R.string.reservation_cancelled_msg),
                                null,
                                { navigator.navigateBack() },
                                resources.getString(R.string.ok)
                            )
                        )
                    }
                    is ApiState.Error -> view.state =
                        ReservationDetailsState.Message(ErrorMessageFactory.errorMessage(state.throwable))
                }
            }.launchIn(coroutineScope)
    }

    /**
     * isCheckedIn accepts null: a null status is not checked in, while "check in" in any case is.
     */
    companion object {
        /** The status of a reservation cancelled too late to get its credit back. */
        const val PENALTY_CANCEL = "Penalty cancel"

        /** The status of a reservation the user is checked in to. */
        const val CHECKED_IN = "Check in"

        /** Whether a reservation with [status] is checked in to, which leaves no check-in to offer. */
        fun isCheckedIn(status: String?) = status.equals(CHECKED_IN, ignoreCase = true)
    }
}
