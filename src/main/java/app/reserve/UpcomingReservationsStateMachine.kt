/*
 * Drives the upcoming-reservations screen by turning incoming messages, user actions and
 * repository flows into CheckInResult values sent to one CheckInListener. At construction it
 * subscribes to three message sources: activity, geo check-in and loading visibility. Each is
 * collected in the supplied coroutine scope for as long as that scope lives. Callers then push
 * UpcomingReservationAction values through submitAction, which either loads a page of reservations
 * or starts a check-in. Each of those two kinds keeps one Job, so a new request cancels the one in
 * flight. Repository Loading, Success and Error emissions are each mapped to one or more results,
 * delivered to the listener in a fixed order.
 */
package app.reserve

import android.content.res.Resources
import app.tenant.AccountRepository
import app.ui.common.ActivityMessage
import app.ui.common.GeoCheckInEvent
import app.ui.common.MessageSource
import app.ui.common.NamedBase
import app.ui.common.Visibility
import app.util.DispatcherProvider
import app.util.ErrorMessageFactory
import app.util.MixpanelApiWrapper
import app.util.MixpanelEventFactory
import app.util.PreferenceHelper
import app.widget.WidgetManager
import app.widget.WidgetUpdater
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.FormException
import com.caldano.gritty.repository.models.ReservationOrder
import com.caldano.st8.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import analytics.AnalyticsEvent
import logging.Tracer

/**
 * The three receivers are plain constructor parameters, not properties: they are read once in init
 * to start collection and are not kept afterwards.
 */
class UpcomingReservationsStateMachine(
    private val dispatcher: DispatcherProvider,
    private val resources: Resources,
    private val accountRepository: AccountRepository,
    private val stateCallback: CheckInListener,
    private val coroutineScope: CoroutineScope,
    activityEventReceiver: MessageSource<NamedBase>,
    geoCheckInEventReceiver: MessageSource<GeoCheckInEvent>,
    loadingEventReceiver: MessageSource<Visibility>,
    private val mixpanelAPIWrapper: MixpanelApiWrapper,
    private val widgetManager: WidgetManager,
    private val preferenceHelper: PreferenceHelper
) {
    /**
     * Job collecting the current reservation page; replaced on each load, so results from an
     * earlier page request stop arriving once a newer one starts.
     */
    private var reservationJob: Job? = null
    /**
     * Job collecting the current check-in request, cancelled and replaced the same way by each
     * CheckInUser action.
     */
    private var submitJob: Job? = null

    /**
     * Because flowOn sits after filter and onEach in each chain, those operators, and so every
     * listener call they make, run on the io dispatcher rather than on the constructing thread;
     * collection starts as soon as the object is built.
     */
    init {
        Tracer<UpcomingReservationsStateMachine>().start()
        // react to the first-class welcome message
        activityEventReceiver.messages
            .filter { activityEvent ->
                Tracer<UpcomingReservationsStateMachine>().debug {
                    "filter: ActivityEvent=$activityEvent"
                }
                // only activity messages pass
                activityEvent is ActivityMessage
            }
            .onEach { activityEvent ->
                if (activityEvent is ActivityMessage) {
                    // The match is by substring, so any name that merely contains the localized
                    // welcome text counts; other activity messages are only logged.
                    if (activityEvent.name.contains(resources.getString(R.string.welcome_first_class_msg))) {
                        // only for the upcoming reservations screen
                        if (activityEvent.isUpcomingReservation) {
                            Tracer<UpcomingReservationsStateMachine>().debug {
                                "onEach: stateCallback.state = ReservationDetailsState.ShowFirstTimeCheckin"
                            }
                            // Only welcome messages flagged for the upcoming-reservations screen
                            // switch the listener to CheckInIdle.
                            stateCallback.onCheckInResult(CheckInResult.CheckInIdle)
                        } else {
                            Tracer<UpcomingReservationsStateMachine>().warn{
                                "ignored ActivityEvent for NOT for UpcomingReservation screen"
                            }
                        }
                    } else {
                        Tracer<UpcomingReservationsStateMachine>().warn{
                            "ignored ActivityMessage=${activityEvent.name}"
                        }

                    }
                } else {
                    Tracer<UpcomingReservationsStateMachine>().warn{
                         "unexpected activityEvent=$activityEvent"
                    }
                }
            }.flowOn(dispatcher.io())
            .launchIn(coroutineScope)

        // trap the result of the Geo Check-In flow
        geoCheckInEventReceiver.messages
            .onEach { checkInState ->
                if (checkInState is GeoCheckInEvent.AttemptCheckIn) {
                    Tracer<UpcomingReservationsStateMachine>().debug { "stateCallbackState.state = UpcomingReservationsState.AttemptCheckIn(${checkInState.reservationId}, ${checkInState.scheduledClass})" }
                    // An attempt is forwarded with the same reservation id and scheduled class it
                    // arrived with.
                    stateCallback.onCheckInResult(
                        CheckInResult.AttemptCheckIn(
                            checkInState.reservationId,checkInState.scheduledClass)
                    )
                } else if (checkInState is GeoCheckInEvent.Dismissed) {
                    Tracer<UpcomingReservationsStateMachine>().debug { "stateCallbackState.state = UpcomingReservationsState.Loading" }
                    // A dismissal sends two results in a fixed order, ScanError first and then
                    // CheckInLoading, so the listener sees both.
                    stateCallback.onCheckInResult(CheckInResult.ScanError)
                    Tracer<UpcomingReservationsStateMachine>().debug { "stateCallbackState.state = UpcomingReservationsState.RefreshView" }
                    stateCallback.onCheckInResult(CheckInResult.CheckInLoading)
                } else {
                    Tracer<UpcomingReservationsStateMachine>().debug {
                        "stateCallbackState.state = UpcomingReservationsState.LaunchGeoCheckIn($checkInState)"
                    }
                    // Every other geo event is passed through unchanged inside LaunchGeoCheckIn.
                    stateCallback.onCheckInResult(CheckInResult.LaunchGeoCheckIn(checkInState))
                }
            }.flowOn(dispatcher.io())
            .launchIn(coroutineScope)

        // show or hide the loading state on SHOW/HIDE events
        loadingEventReceiver.messages
            .onEach { loadingEvent ->
                Tracer<UpcomingReservationsStateMachine>().debug { "onEach: loadingEvent -> $loadingEvent" }
                // SHOW maps to ScanError and HIDE to CheckInComplete; any other visibility value
                // sends nothing.
                when (loadingEvent) {
                    Visibility.SHOW -> {
                        Tracer<UpcomingReservationsStateMachine>().debug { "stateCallback.state = UpcomingReservationsState.Loading" }
                        stateCallback.onCheckInResult(CheckInResult.ScanError)
                    }
                    Visibility.HIDE -> {
                        Tracer<UpcomingReservationsStateMachine>().debug {
                            "stateCallback.state = UpcomingReservationsState.HideLoading"
                        }
                        stateCallback.onCheckInResult(CheckInResult.CheckInComplete)
                    }
                    else -> { /* no-op */
                    }
                }
            }.flowOn(dispatcher.io())
            .launchIn(coroutineScope)
    }

    /**
     * Entry point for UI actions; it returns at once, since loads and check-ins run as flows
     * launched in the shared scope and report through the listener.
     */
    fun submitAction(action: UpcomingReservationAction) {
        Tracer<UpcomingReservationsStateMachine>().trace {
            "action=$action"
        }
        // Init and Refresh take the same path; both reload whatever page the action carries.
        when (action) {
            is UpcomingReservationAction.Init -> {
                Tracer<UpcomingReservationsStateMachine>().debug { "UpcomingReservationAction.Init" }
                loadPage(action.page)
            }
            is UpcomingReservationAction.Refresh -> {
                Tracer<UpcomingReservationsStateMachine>().debug { "UpcomingReservationAction.Refresh" }
                loadPage(action.page)
            }
            is UpcomingReservationAction.LoadNextReservationPage -> {
                Tracer<UpcomingReservationsStateMachine>().debug {
                    "UpcomingReservationAction.LoadNextReservationPage(" +
                            "page=${action.page}, totalPages=${accountRepository.totalPages})"
                }
                // Guards against requesting past the end: with totalPages 3, page 3 loads but page
                // 4 sends CancelCheckIn without a request. totalPages is whatever the repository
                // holds at this moment, so with 0 pages even page 1 is not loaded.
                if (accountRepository.totalPages >= action.page) {
                    Tracer<UpcomingReservationsStateMachine>().debug {
                        "total pages: ${accountRepository.totalPages} >= page: ${action.page}"
                    }
                    loadPage(action.page)
                } else {
                    Tracer<UpcomingReservationsStateMachine>().debug {
                        "stateCallback.state = UpcomingReservationsState.Finished"
                    }
                    stateCallback.onCheckInResult(CheckInResult.CancelCheckIn)
                }
            }
            is UpcomingReservationAction.CheckInUser -> {
                Tracer<UpcomingReservationsStateMachine>().debug { "UpcomingReservationAction.CheckInUser" }
                submitJob?.cancel()
                // Cancelling first keeps a single check-in collection alive, so a repeated request
                // does not deliver results from two calls.
                submitJob = accountRepository.checkIn(action.reservationId)
                    .onEach { state ->
                        if (state is ApiState.Success) {
                            Tracer<UpcomingReservationsStateMachine>().debug {
                                "ApiState.Success: Reservation->${state.model}"
                            }
                            // The reservation id and status returned by the repository are wrapped
                            // as a geo success event for the listener.
                            stateCallback.onCheckInResult(
                                CheckInResult.LaunchGeoCheckIn(
                                    GeoCheckInEvent.Success(
                                        state.model.id,
                                        state.model.status
                                    )
                                )
                            )
                            mixpanelAPIWrapper.track(
                                AnalyticsEvent.CHECK_IN_SUCCESS,
                                MixpanelEventFactory.create(action.scheduledClass)
                            )
                            // After a successful check-in, the widgets are refreshed from the
                            // widget manager and the stored preferences.
                            WidgetUpdater.update(widgetManager, preferenceHelper)
                        } else if (state is ApiState.Loading) {
                             Tracer<UpcomingReservationsStateMachine>().debug { "ApiState.Loading" }
                                stateCallback.onCheckInResult(CheckInResult.ShowQrCode)
                            } else if (state is ApiState.Error) {
                                Tracer<UpcomingReservationsStateMachine>().debug { "ApiState.Error" }
                                // Form errors are checked for the first-class welcome case; other
                                // failures become a message built from the throwable. The failure
                                // event is tracked in both cases.
                                if (state.throwable is FormException) {
                                    showFormErrors(state.throwable)
                                } else {
                                    stateCallback.onCheckInResult(
                                        CheckInResult.CheckInMessage(
                                            ErrorMessageFactory.errorMessage(state.throwable)
                                        )
                                    )
                                }
                                mixpanelAPIWrapper.track(
                                    AnalyticsEvent.CHECK_IN_FAILED,
                                    MixpanelEventFactory.create(action.scheduledClass)
                                )
                            }
                    }
                    .flowOn(dispatcher.io())
                    .launchIn(coroutineScope)
            }
        }
    }

    /**
     * Fetches one page of upcoming reservations, ten per page, ordered by class start time
     * ascending, and maps each emission to listener results.
     */
    private fun loadPage(page: Int) {
        Tracer<UpcomingReservationsStateMachine>().trace {
            "page->$page"
        }
        // Cancelling the previous page job means a quick refresh or next-page request supersedes
        // an unfinished one.
        reservationJob?.cancel()
        reservationJob = accountRepository
            .getPaginatedReservations(
                true,
                ReservationOrder.CLASS_START_TIME_ASC,
                page,
                10
            )
            .onEach { paginatedClassReservations ->
                Tracer<UpcomingReservationsStateMachine>().debug {
                    "onEach: mainFlowCollector  paginatedClassReservations=$paginatedClassReservations"
                }
                if (paginatedClassReservations is ApiState.Loading) {
                    Tracer<UpcomingReservationsStateMachine>().debug { "ApiState.Loading" }
                    // Page 1 is the initial load and sends ShowQrCode; later pages send ScanError
                    // while they load.
                    if (page == 1) {
                        // initial load
                        Tracer<UpcomingReservationsStateMachine>().debug { "stateCallback.state = UpcomingReservationsState.InitialLoading" }
                        stateCallback.onCheckInResult(CheckInResult.ShowQrCode)
                    } else {
                        Tracer<UpcomingReservationsStateMachine>().debug { "stateCallback.state = UpcomingReservationsState.Loading" }
                        stateCallback.onCheckInResult(CheckInResult.ScanError)
                    }
                } else if (paginatedClassReservations is ApiState.Success) {
                    Tracer<UpcomingReservationsStateMachine>().debug {
                        "ApiState.Success -> page = $page, totalPages = ${accountRepository.totalPages}"
                    }
                    // totalPages is read from the repository when Success arrives; zero pages
                    // means there is nothing to show, and the load ends with CancelCheckIn.
                    if (accountRepository.totalPages != 0) {
                        // A page is delivered only if it holds reservations and lies within the
                        // page count. nextPageUrl is true while pages remain: with totalPages 3,
                        // page 2 gives true and page 3 gives false.
                        if (paginatedClassReservations.model.classHistory.isNotEmpty() && page <= accountRepository.totalPages) {
                            Tracer<UpcomingReservationsStateMachine>().debug { "stateCallback.state = UpcomingReservationsState.Success" }
                            // current page of reservations, more pages follow unless this is the last
                            stateCallback.onCheckInResult(
                                CheckInResult.CheckInSuccess(
                                    checkInSuccess = paginatedClassReservations.model.classHistory,
                                    nextPageUrl = (page != accountRepository.totalPages)
                                )
                            )
                        } else {
                            // done loading pages
                            Tracer<UpcomingReservationsStateMachine>().debug { "stateCallback.state = UpcomingReservationsState.Finished" }
                            // An empty page, or one beyond totalPages, ends paging the same way as
                            // having no pages at all.
                            stateCallback.onCheckInResult(CheckInResult.CancelCheckIn)
                        }
                    } else {
                        // no pages
                        Tracer<UpcomingReservationsStateMachine>().debug { "stateCallback.state = UpcomingReservationsState.Finished" }
                        stateCallback.onCheckInResult(CheckInResult.CancelCheckIn)
                    }
                } else if (paginatedClassReservations is ApiState.Error) {
                    Tracer<UpcomingReservationsStateMachine>().debug { "ApiState.Error" }
                    Tracer<UpcomingReservationsStateMachine>().debug { "stateCallback.state = UpcomingReservationsState.Error" }
                    // On failure the listener first gets ConfirmCheckIn and then a message derived
                    // from the throwable, always in that order.
                    stateCallback.onCheckInResult(CheckInResult.ConfirmCheckIn)
                    Tracer<UpcomingReservationsStateMachine>().debug { "stateCallback.state = UpcomingReservationsState.Message(${paginatedClassReservations.throwable})" }
                    stateCallback.onCheckInResult(
                        CheckInResult.CheckInMessage(
                            message = ErrorMessageFactory.errorMessage(
                                paginatedClassReservations.throwable
                            )
                        )
                    )
                }
            }.flowOn(dispatcher.io())
            .launchIn(coroutineScope)
    }

    /**
     * Maps the form errors of a failed check-in to a state: the first-class welcome
     * state when the first non-field error carries the welcome message, else a message.
     *
     * @param e the form exception of the failed check-in
     */
    private fun showFormErrors(e: FormException) {
        Tracer<UpcomingReservationsStateMachine>().trace()
        // Without a non_field_errors list, the whole exception is turned into a message.
        if (e.formErrors.non_field_errors == null) {
            stateCallback.onCheckInResult(
                CheckInResult.CheckInMessage(
                    message = ErrorMessageFactory.errorMessage(
                        e
                    )
                )
            )
        } else
            if (e.formErrors.non_field_errors?.isNotEmpty() == true) {
                // Only the first non-field error is examined; an empty list passes neither branch
                // and sends no result.
                e.formErrors.non_field_errors?.takeIf {
                    it.isNotEmpty()
                }?.let { nonFieldErrors ->
                    val nonFieldError = nonFieldErrors.first()
                    val firstTimeError =
                        resources.getString(R.string.welcome_first_class_msg)
                    // A substring match against the localized welcome text, as in the
                    // activity-message handler, selects CheckInIdle instead of a message.
                    if (nonFieldError.contains(firstTimeError)) {
                        // first time error
                        stateCallback.onCheckInResult(CheckInResult.CheckInIdle)
                    } else {
                        // generic message
                        stateCallback.onCheckInResult(
                            CheckInResult.CheckInMessage(
                                nonFieldError
                            )
                        )
                    }
                }
            }
    }
}
