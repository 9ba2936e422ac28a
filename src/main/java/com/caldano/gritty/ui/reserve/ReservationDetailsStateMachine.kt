package com.caldano.gritty.ui.reserve

import android.content.res.Resources
import app.reserve.ReservationComponentFactory
import app.tenant.AccountRepository
import app.tenant.TenantPreferences
import app.ui.common.GeoCheckInEvent
import app.ui.common.MessageSource
import app.ui.components.ReservationDetailComponent
import app.util.DispatcherProvider
import app.util.ErrorMessageFactory
import app.prefs.PreferenceStore
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Reservation
import com.caldano.st8.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Tracer
import org.joda.time.DateTime
import time.ClassTimeUtil
import views.ReservationView

/**
 * Loads one reservation, upcoming or past, for the details screen and checks the user in to it.
 * Geo check-in events are followed for the life of [coroutineScope].
 */
class ReservationDetailsStateMachine(
    private val view: ReservationView,
    private val accountRepository: AccountRepository,
    private val resources: Resources,
    private val dispatcherProvider: DispatcherProvider,
    private val coroutineScope: CoroutineScope,
    geoCheckInEventReceiver: MessageSource<GeoCheckInEvent>,
    private val userSettings: PreferenceStore,
    private val tenantPreferences: TenantPreferences
) {
    private var isHistory = false
    private var reservation: Reservation? = null
    private var loadJob: Job? = null
    private var checkInJob: Job? = null

    init {
        Tracer.trace()
        geoCheckInEventReceiver.messages
            .onEach { event ->
                Tracer.debug { "geoCheckInEvent=$event" }
                when (event) {
                    is GeoCheckInEvent.AttemptCheckIn -> {
                        val scheduledClass = event.scheduledClass ?: reservation?.scheduledClass
                        if (scheduledClass != null) {
                            view.state = ReservationDetailsState.AttemptCheckIn(scheduledClass, userSettings.wasFirstClassTasken)
                        }
                    }
                    is GeoCheckInEvent.Dismissed -> view.state = ReservationDetailsState.HideLoading
                    else -> view.state = ReservationDetailsState.LaunchGeoCheckIn(event)
                }
            }.flowOn(dispatcherProvider.io())
            .launchIn(coroutineScope)
    }

    fun setHistory(isHistory: Boolean) {
        this.isHistory = isHistory
    }

    fun dispatch(event: ReservationEvent) {
        Tracer.trace { "event=$event" }
        when (event) {
            is ReservationEvent.LoadReservation -> load(event.reservationId, event.isHistory)
            is ReservationEvent.Refresh -> load(event.reservationId, event.isHistory)
            is ReservationEvent.CheckInAttempt ->
                if (event.isFirstClassTaken) {
                    reservation?.let { checkIn(it.id) }
                } else {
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
        loadJob = accountRepository.getUpcomingReservations(!isHistory)
            .onEach { state ->
                when (state) {
                    is ApiState.Loading -> view.state = ReservationDetailsState.Loading
                    is ApiState.Success -> {
                        val found = state.model.firstOrNull { it.id == reservationId }
                        if (found == null) {
                            view.state = ReservationDetailsState.Error(resources.getString(R.string.reservation_not_found))
                        } else {
                            show(found, isHistory)
                        }
                    }
                    is ApiState.Error -> view.state =
                        ReservationDetailsState.Error(ErrorMessageFactory.errorMessage(state.throwable))
                }
            }.flowOn(dispatcherProvider.io())
            .launchIn(coroutineScope)
    }

    private fun show(reservation: Reservation, isHistory: Boolean) {
        this.reservation = reservation
        val scheduledClass = reservation.scheduledClass
        val now = DateTime.now()
        val start = scheduledClass.classEntity.startDateTime
        // A class that has started can no longer be cancelled, nor can a guest booking made by
        // someone else.
        val nonCancellable = isHistory || (start != null && start.isBefore(now)) || !reservation.isBookedByMe
        val components = ReservationComponentFactory(resources).buildComponents(reservation) +
            ReservationDetailComponent(
                id = reservation.id,
                reservation = reservation,
                isAddOnsPurchased = false,
                addOnsCount = 0,
                isNonCancellable = nonCancellable
            )
        view.state = ReservationDetailsState.ComponentsUpdated(components)
        view.state = ReservationDetailsState.ReservationLoaded(
            isCheckInAvailable = !isHistory && reservation.isBookedForMe &&
                !reservation.status.equals(CHECKED_IN, ignoreCase = true),
            isCheckInVisible = ClassTimeUtil.isGeoCheckInActive(scheduledClass, now, reservation.reservationType),
            hasGeoCheckIn = scheduledClass.location?.gateGeoCheckInByDistance == true,
            latitude = scheduledClass.classEntity.locationLatitude,
            longitude = scheduledClass.classEntity.locationLongitude,
            geoCheckInDistance = scheduledClass.location?.geoCheckInDistance,
            scheduledClass = scheduledClass,
            calendarItem = reservation.calendarItem()
        )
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
        checkInJob?.cancel()
        checkInJob = accountRepository.checkIn(reservationId)
            .onEach { state ->
                when (state) {
                    is ApiState.Loading -> view.state = ReservationDetailsState.Loading
                    is ApiState.Success -> {
                        view.state = ReservationDetailsState.HideLoading
                        view.state = ReservationDetailsState.LaunchGeoCheckIn(
                            GeoCheckInEvent.Success(state.model.id, state.model.status)
                        )
                        view.state = ReservationDetailsState.Refresh
                    }
                    is ApiState.Error -> view.state =
                        ReservationDetailsState.Message(ErrorMessageFactory.errorMessage(state.throwable))
                }
            }.flowOn(dispatcherProvider.io())
            .launchIn(coroutineScope)
    }

    companion object {
        /** The status of a reservation the user is checked in to. */
        const val CHECKED_IN = "Check in"
    }
}
