/*
 * Runs the booking confirmation screen for one reservation: submit turns screen actions into
 * states for the state callback, navigation calls or a check-in request. While scope lives it also
 * follows three message streams, turning geo check-in events and activity messages into states and
 * only logging row selections. A check-in arrives as a flow of API states that become loading,
 * success and error states, with a first-class refusal redirected to the first check-in dialog.
 * One check-in flow at a time is kept in checkInJob.
 */
package com.caldano.gritty.ui.reserve

import analytics.AnalyticsEvent
import analytics.EventAnalytics
import android.app.Activity
import android.content.res.Resources
import android.os.Bundle
import app.reserve.ReserveConfirmationStateCallback
import app.tenant.AccountRepository
import app.tenant.ReserveRepository
import app.tenant.TenantPreferences
import app.theme.ThemePersistence
import app.ui.common.ActivityMessage
import app.ui.common.AlertManager
import app.ui.common.GeoCheckInEvent
import app.ui.common.MessageSource
import app.ui.common.NamedBase
import app.ui.common.ReservationComponentBuilder
import app.ui.components.ReservedClassDetailsComponent
import app.ui.rows.ColorSpec
import app.ui.rows.RowLabelEventRelay.Event.RowSelectedEvent
import app.ui.rows.TextRow
import app.util.DispatcherProvider
import app.util.ErrorMessageFactory
import app.util.MixpanelApiWrapper
import app.util.PreferenceHelper
import app.widget.WidgetManager
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.FormException
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.navigation.ScheduleActivity
import com.caldano.st8.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Tracer

/**
 * Drives the booking confirmation screen of [itemToReserve]: every state goes to stateCallback,
 * the screen. Geo check-in events and activity messages are followed for the life of [scope].
 */
class ReservePresenter(
    private val dispatcherProvider: DispatcherProvider,
    private val scope: CoroutineScope,
    private val itemToReserve: Reservation,
    private val accountRepository: AccountRepository,
    private val eventAnalytics: EventAnalytics,
    private val componentBuilder: ReservationComponentBuilder,
    private val stateCallback: ReserveConfirmationStateCallback,
    private val resources: Resources,
    private val alertManager: AlertManager,
    private val navigator: Navigator,
    private val themePersistence: ThemePersistence,
    private val repository: ReserveRepository,
    private val sharedPrefsRepository: TenantPreferences,
    activityEventReceiver: MessageSource<NamedBase>,
    rowSelectedEventReceiver: MessageSource<RowSelectedEvent>,
    geoCheckInEventReceiver: MessageSource<GeoCheckInEvent>,
    private val mixpanelApiWrapper: MixpanelApiWrapper,
    private val widgetManager: WidgetManager,
    private val preferenceHelper: PreferenceHelper
) {
    /**
     * The running check-in collection, or null before the first one; cancelled whenever a new
     * check-in starts.
     */
    private var checkInJob: Job? = null

    init {
        Tracer.trace()
        // Collection starts at construction and lasts until scope is cancelled; flowOn comes after
        // onEach, so this handler, and with it stateCallback.onEvent, runs on
        // dispatcherProvider.io().
        geoCheckInEventReceiver.messages
            .onEach { event ->
                Tracer.debug { "geoCheckInEvent=$event" }
                // AttemptCheckIn takes the distance from this presenter's own reservation, not
                // from the event; Dismissed returns the screen to Idle; any other event is handed
                // back to be launched.
                when (event) {
                    is GeoCheckInEvent.AttemptCheckIn -> stateCallback.onEvent(
                        ReserveConfirmationState.AttemptCheckIn(
                            event.reservationId,
                            itemToReserve.scheduledClass.location?.geoCheckInDistance
                        )
                    )
                    is GeoCheckInEvent.Dismissed -> stateCallback.onEvent(ReserveConfirmationState.Idle)
                    else -> stateCallback.onEvent(ReserveConfirmationState.LaunchGeoCheckIn(event))
                }
            }.flowOn(dispatcherProvider.io())
            .launchIn(scope)

        // The first-class welcome message opens the first check-in dialog; other messages are
        // shown as they are.
        activityEventReceiver.messages
            .onEach { event ->
                if (event is ActivityMessage && !event.isUpcomingReservation) {
                    // Non-ActivityMessage events and upcoming-reservation messages are dropped;
                    // the match is by substring, so a message merely containing the welcome text
                    // still opens the dialog.
                    if (event.message.contains(resources.getString(R.string.welcome_first_class_msg))) {
                        stateCallback.onEvent(ReserveConfirmationState.ShowFirstTimeCheckin)
                    } else {
                        stateCallback.onEvent(ReserveConfirmationState.Message(event.message))
                    }
                }
            }.flowOn(dispatcherProvider.io())
            .launchIn(scope)

        // Row selections are collected only to log them; with no flowOn here, logging runs in
        // scope's own context.
        rowSelectedEventReceiver.messages
            .onEach { Tracer.debug { "ignored row selection ${it.id}" } }
            .launchIn(scope)
    }

    /**
     * Init ignores its wasFirstClassTaken flag and CheckIn ignores its geoCheckInDistance; only
     * the reservation id is used.
     */
    fun submit(action: ReserveConfirmationAction) {
        Tracer.trace { "action=$action" }
        when (action) {
            is ReserveConfirmationAction.Init -> showReservation()
            is ReserveConfirmationAction.CheckIn -> checkIn(action.reservationId)
            // Back to the schedule the booking was made from.
            ReserveConfirmationAction.BookAnother -> navigator.finishCurrent(Activity.RESULT_OK)
            // A quick booking was made outside the schedule, so the schedule is opened.
            ReserveConfirmationAction.QuickBookAnother ->
                navigator.startActivity(ScheduleActivity::class.java, Bundle(), true)
        }
    }

    /**
     * Sends four states in order: the title and booked-class components, the phone number and
     * calendar entry, the share texts, then the notification request; calling it again resends all
     * four.
     */
    private fun showReservation() {
        val reservation = itemToReserve
        val title = TextRow(
            id = "Reservation Confirmation Title",
            text = componentBuilder.reservationTitle(reservation),
            textColor = ColorSpec.ThemeColor(themePersistence.textColor),
            backgroundColor = ColorSpec.Resource(android.R.color.transparent)
        )
        // The booked class, its spot after its name.
        val spotInfo = reservation.spot?.let { " · " + resources.getString(R.string.spot_number, it.name) }.orEmpty()
        // With no spot the suffix is empty, so only the class details show.
        val booked = ReservedClassDetailsComponent(reservation.scheduledClass, spotInfo)
        stateCallback.onEvent(ReserveConfirmationState.ComponentsUpdated(listOf(title, booked)))
        stateCallback.onEvent(
            ReserveConfirmationState.ReservationLoaded(
                studioPhoneNumber = reservation.scheduledClass.location?.phoneNumber.orEmpty(),
                reservationCalendarItem = reservation.calendarItem()
            )
        )
        // Here the share texts are never null, while the spot is null when none was booked.
        stateCallback.onEvent(ReserveConfirmationState.ShareClassState(
                reservation.shareScheduledClass(sharedPrefsRepository.loadTenantConfig()), reservation.spot
            ))
        stateCallback.onEvent(ReserveConfirmationState.ScheduleNotification)
    }

    /**
     * A newer check-in replaces one still running.
     */
    private fun checkIn(reservationId: String) {
        // Cancelling first keeps the earlier flow's states from reaching the screen once a new
        // check-in starts; on the first check-in the job is null and nothing is cancelled.
        checkInJob?.cancel()
        checkInJob = accountRepository.checkIn(reservationId)
            .onEach { state ->
                when (state) {
                    is ApiState.Loading -> stateCallback.onEvent(ReserveConfirmationState.Loading)
                    is ApiState.Success -> {
                        // HideLoading comes before the result, so the loading indicator closes
                        // before the checked-in reservation is shown.
                        stateCallback.onEvent(ReserveConfirmationState.HideLoading)
                        stateCallback.onEvent(ReserveConfirmationState.CheckedIn(state.model))
                        mixpanelApiWrapper.track(AnalyticsEvent.CHECK_IN_SUCCESS)
                    }
                    is ApiState.Error -> {
                        stateCallback.onEvent(ReserveConfirmationState.HideLoading)
                        // Uses the first non-field form error; any other throwable, or a form
                        // error without one, falls back to ErrorMessageFactory.
                        val message = (state.throwable as? FormException)?.formErrors?.non_field_errors?.firstOrNull()
                            ?: ErrorMessageFactory.errorMessage(state.throwable)
                        // A refusal containing the welcome text opens the first check-in dialog
                        // instead of an error, yet analytics still records a failed check-in.
                        if (message.contains(resources.getString(R.string.welcome_first_class_msg))) {
                            stateCallback.onEvent(ReserveConfirmationState.ShowFirstTimeCheckin)
                        } else {
                            stateCallback.onEvent(ReserveConfirmationState.Error(message))
                        }
                        mixpanelApiWrapper.track(AnalyticsEvent.CHECK_IN_FAILED)
                    }
                }
            }.flowOn(dispatcherProvider.io())
            .launchIn(scope)
    }
}
