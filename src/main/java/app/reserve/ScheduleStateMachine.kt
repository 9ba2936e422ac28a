/*
 * Drives a schedule screen by turning location, filter, date and paging events into
 * scheduled-class requests and into view actions sent through scheduleStateCallback. The init
 * block sends scroll state, activity results, class taps and visible-page dates straight to the
 * callback. locationStateFlow, locationSuggestionsFlow, filterFlow, dateSelectFlow and
 * pageLoadFlow are chained with flatMapLatest into scheduleUiFlow, so a change higher up cancels
 * and restarts everything below it. That pipeline is cold and is only collected once
 * handleScheduleAction receives InitialDate, and its results go to classListEventSender. Other
 * actions push values into the relays that feed the pipeline, and Load replays the remembered
 * filter dialog and title.
 */
package app.reserve

import android.content.res.Resources
import androidx.lifecycle.Lifecycle
import analytics.TapEvent
import analytics.EventAnalytics
import logging.Tracer
import app.tenant.AccountRepository
import app.tenant.ClassRepository
import app.ui.common.EmptyMessage
import app.ui.common.LoadMode
import app.ui.common.LoadModeViewModel
import app.ui.common.LocationSelectionViewModel
import app.ui.common.MessageHandler
import app.ui.common.MessageSource
import app.ui.common.NamedBase
import app.ui.common.ReservationCancelled
import app.ui.common.getDisplayName
import app.ui.components.ClickAction
import app.ui.components.DayListComponent
import app.util.DispatcherProvider
import app.util.MixpanelApiWrapper
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Completion
import com.caldano.gritty.repository.models.DayWeek
import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.repository.models.PaginatedScheduledClasses
import com.caldano.gritty.repository.models.ScheduleFilterOptions
import com.caldano.gritty.repository.models.toDaysOfWeek
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.st8.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.LocalDate
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Date
import kotlin.math.min

/**
 * Holds no class lists itself, only the two pending view actions and the region query; everything
 * else passes through the injected relays and repositories, and every collection is launched in
 * coroutineScope.
 */
class ScheduleStateMachine(
    dispatcher: DispatcherProvider,
    activityEventReceiver: MessageSource<NamedBase>,
    classComponentEventReceiver: MessageSource<ClickAction>,
    updatePageEventReceiver: MessageSource<ScheduleAction.UpdatePage>,
    recyclerViewScrollingEventRelay: RecyclerViewScrollingEventRelay,
    lifecycle: Lifecycle,
    scheduleFilterEventRelay: ScheduleFilterEventRelay,
    private val navigator: Navigator,
    private val eventAnalytics: EventAnalytics,
    private val loadNextPageEventRelay: LoadNextPageEventRelay,
    private val resources: Resources,
    private val dateSelectEventRelay: DateSelectEventRelay,
    private val locationEventRelay: LocationSelectionViewModel,
    private val classListEventSender: MessageHandler<Pair<Date, ApiState<PaginatedScheduledClasses>>>,
    internal val classRepository: ClassRepository,
    private val accountRepository: AccountRepository,
    private val scheduleStateCallback: ScheduleStateCallback,
    private val mixpanelAPIWrapper: MixpanelApiWrapper,
    private val coroutineScope: CoroutineScope
) {
    /**
     * Set only in locationStateFlow and resent by Load; stays null until a region with a display
     * name arrives.
     */
    private var pendingMessage: ScheduleViewAction.ShowMessage? = null
    /**
     * Last filter dialog built in scheduleUiFlow; null until the first filter-options result for a
     * region.
     */
    private var pendingDialog: ScheduleViewAction.ShowFilters? = null
    /**
     * Region id that drives locationSuggestionsFlow; the initial empty string is filtered out
     * there, so no filter options are requested before a region is chosen.
     */
    private val queryFlow: MutableStateFlow<String> = MutableStateFlow("")
    /**
     * Its mode is set to REFRESHING by the Refresh action; nothing else in this class changes it.
     */
    internal val refreshController = LoadModeViewModel(lifecycle, coroutineScope)

    init {
        Tracer.created()

        // distinctUntilChanged forwards only changes, so repeated scroll callbacks with the same
        // state send one ScrollState.
        recyclerViewScrollingEventRelay.messages
            .distinctUntilChanged()
            .onEach { isScrolling ->
                Tracer.log { "Scrolling state -> $isScrolling" }
                when (isScrolling) {
                    true -> scheduleStateCallback.handle(ScheduleViewAction.ScrollState.Scrolling)
                    false -> scheduleStateCallback.handle(ScheduleViewAction.ScrollState.Idle)
                }
            }
            .flowOn(dispatcher.background())
            .launchIn(coroutineScope)

        activityEventReceiver.messages
            .onEach {
                Tracer.log { "CheckClosedClass with $it" }
                // A cancelled reservation shows the message carried in its name and then reloads;
                // a plain EmptyMessage reloads without a message. Both reloads go through the
                // Refresh branch of handleScheduleAction.
                when (it) {
                    is ReservationCancelled -> {
                        Tracer.log { "Reservation Cancelled" }
                        scheduleStateCallback.handle(
                            ScheduleViewAction.ShowError(
                                message = it.name
                            )
                        )
                        handleScheduleAction(ScheduleAction.Refresh)
                    }
                    EmptyMessage -> {
                        Tracer.log { "Reserve flow succeeded" }
                        handleScheduleAction(ScheduleAction.Refresh)
                    }
                    else -> Tracer.log { "Unhandled activity event" }
                }
            }
            .flowOn(dispatcher.background())
            .launchIn(coroutineScope)

        // Reacts to taps on classes that cannot be booked and tracks the others
        classComponentEventReceiver.messages.onEach {
            Tracer.log { "Raw classComponentEvent -> $it" }
            // IdleClickAction and SilentClickAction map to the not-open and cancelled messages;
            // any other action besides TrackClick is only logged.
            when (it) {
                ClickAction.IdleClickAction -> {
                    Tracer.log { "The class is closed" }
                    scheduleStateCallback.handle(
                        ScheduleViewAction.ShowError(
                            resources.getString(R.string.class_not_open),
                        )
                    )
                }
                ClickAction.SilentClickAction -> {
                    Tracer.log { "The class was cancelled" }
                    scheduleStateCallback.handle(
                        ScheduleViewAction.ShowError(
                            resources.getString(R.string.class_cancelled)
                        )
                    )
                }
                is ClickAction.TrackClick -> {
                    Tracer.log { "Event to Track Class Tapped" }
                    mixpanelAPIWrapper.track(it.eventTracking)
                }
                else -> Tracer.error { "$it Didn'tHandle Click" }
            }
        }.launchIn(coroutineScope)

        // Reports the day the list is showing as an offset from today; page updates without a date
        // are ignored.
        updatePageEventReceiver.messages
            .onEach {
                Tracer.log { "recyclerViewScrollingEventRelay state -> $it" }
                it.date?.let { date ->
                    Tracer.log { "logging date is not null -> $date" }
                    scheduleStateCallback.handle(
                        ScheduleViewAction.ShowDate(
                            day = dayOffsetOf(date)
                        )
                    )
                }
            }
            .launchIn(coroutineScope)
    }

    /**
     * For each region selection, either reports that no region is set or publishes its regionId to
     * queryFlow, which triggers the filter-options request, then shows the display name when there
     * is one.
     */
    private val locationStateFlow: Flow<LocationRegion> = locationEventRelay.messages
        .onEach { locationRegion ->
            Tracer.log { "get locationStateFlow -> $locationRegion" }
            if (locationRegion.regionId == null) {
                scheduleStateCallback.handle(ScheduleViewAction.NoRegionSelected)
            } else {
                queryFlow.value = locationRegion.regionId
                val title = locationRegion.getDisplayName()
                if (title != null) {
                    // Kept so Load can replay the title after the view is recreated.
                    pendingMessage = ScheduleViewAction.ShowMessage(title)
                    scheduleStateCallback.handle(ScheduleViewAction.ShowMessage(title))
                }
            }
        }
        // Starts with the user's home location
        .onStart {
            Tracer.log { "Loading home location into $this" }
            // Suspends until an account result has a non-null home location. Non-Data states and
            // accounts without one both map to null, and distinctUntilChanged drops repeated
            // nulls. For example, Loading followed by Data with no home location gives null, null,
            // which sends NoRegionSelected only once.
            val location: Location = accountRepository.observeAccount()
                .map { accountState -> if (accountState is ApiState.Data) accountState.data else null }
                .map { account -> account?.homeLocation }
                .distinctUntilChanged()
                .onEach { homeLocation ->
                    if (homeLocation == null) {
                        scheduleStateCallback.handle(ScheduleViewAction.NoRegionSelected)
                    }
                }
                .filterNotNull()
                .first()
            Tracer.log { "Home location -> $location" }
            // The home location becomes a single-location selection sent back through
            // locationEventRelay, with its regionId used for the query.
            locationEventRelay.handle(
                LocationRegion(
                    locations = setOf(location),
                    region = null,
                    regionId = location.regionId
                )
            )
        }

    /**
     * flatMapLatest abandons the request for a previous region as soon as a new non-empty region
     * id arrives.
     */
    private val locationSuggestionsFlow: Flow<ApiState<ScheduleFilterOptions>> =
        queryFlow
            .filter { it.isNotEmpty() }
            .flatMapLatest { regionId -> classRepository.getFilteredLocationsList(regionId) }

    /**
     * Each new collection, which happens whenever the location stage of scheduleUiFlow emits,
     * starts from a default ScheduleFilter() and ignores the first message the relay delivers to
     * that collection.
     */
    internal val filterFlow: Flow<ScheduleFilter> =
        scheduleFilterEventRelay.messages
            .drop(1)
            .onStart { emit(ScheduleFilter()) }

    /**
     * Has no starting value, so scheduleUiFlow waits at this stage until the relay delivers a
     * date; every delivered date also resends the week rows built by getDays.
     */
    internal val dateSelectFlow: Flow<ScheduleAction.DateSelected> = dateSelectEventRelay.messages
        .onEach {
            Tracer.log { "date state -> $it" }
            scheduleStateCallback.handle(ScheduleViewAction.ShowDays(days = getDays(it.date)))
        }

    // Skips the relay's current value and starts with a full load
    internal val pageLoadFlow: Flow<LoadNextPageEvent> =
        loadNextPageEventRelay.messages
            .drop(1)
            .filterIsInstance<LoadNextPageEvent>()
            .onStart { emit(LoadNextPageEvent(0, Int.MAX_VALUE)) }

    /**
     * Every stage is a flatMapLatest, so a new upstream value cancels and re-collects the stages
     * below. A new location or new filter options reset the filter to default, and pageLoadFlow
     * starts again at LoadNextPageEvent(0, Int.MAX_VALUE). Example: choosing filter F while date D
     * is selected makes filterFlow emit F. The date stage is collected again, and the page stage
     * emits page 0, giving getScheduledClasses(D, region, F, page). flowOn moves all of this
     * upstream work to the background dispatcher.
     */
    private val scheduleUiFlow: Flow<Triple<Date, ApiState<PaginatedScheduledClasses>, ScheduleFilter>> =
        locationStateFlow
            .flatMapLatest { locationRegion ->
                locationSuggestionsFlow.map { filterOptions ->
                    val showFilters = ScheduleViewAction.ShowFilters(filterOptions, locationRegion)
                    // Remembered for the same Load replay as pendingMessage.
                    pendingDialog = showFilters
                    // Every filter-options result, including errors or loading states, re-shows
                    // the dialog.
                    scheduleStateCallback.handle(showFilters)
                    // Only the location goes downstream; the filter options are used just for the
                    // dialog.
                    locationRegion
                }
            }
            .flatMapLatest { locationRegion -> filterFlow.map { filter -> locationRegion to filter } }
            .flatMapLatest { (locationRegion, filter) ->
                dateSelectFlow.map { dateAction -> Triple(locationRegion, filter, dateAction.date) }
            }
            .flatMapLatest { (locationRegion, filter, date) ->
                pageLoadFlow.map { page ->
                    Triple(date, classRepository.getScheduledClasses(date, locationRegion, filter, page), filter)
                }
            }
            .flowOn(dispatcher.background())

    /**
     * Counts whole calendar days from today to the date in the default time zone, so tomorrow
     * gives 1 and yesterday gives -1 whatever the time of day.
     */
    private fun dayOffsetOf(date: Date): Int {
        Tracer.trace()
        return Days.daysBetween(
            LocalDate(DateTime()),
            LocalDate(DateTime(date))
        ).days
    }

    /**
     * Builds ten rows, one per week, counted from today; selectedDate reaches the rows only
     * through the DayWeek passed to toDaysOfWeek.
     */
    fun getDays(selectedDate: Date): ArrayList<DayListComponent> {
        Tracer.trace()
        val calendar = Calendar.getInstance()
        val days = ArrayList<DayListComponent>()
        val dayWeek = DayWeek(selectedDate, true)
        for (i in 0 until 10) {
            // min(i, 1) is 0 on the first pass and 1 afterwards, and the calendar is never reset,
            // so row i sits i weeks after today: 0, 7, 14 up to 63 days.
            calendar.add(Calendar.DAY_OF_MONTH, min(i, 1) * 7)
            days.add(
                DayListComponent(
                    calendar.toDaysOfWeek(
                        dayWeek
                    )
                )
            )
        }
        return days
    }

    /**
     * Most branches only push a value into a relay, and the collected flows above react to it,
     * rather than updating the view directly.
     */
    fun handleScheduleAction(scheduleAction: ScheduleAction) {
        Tracer.trace()
        when (scheduleAction) {
            is ScheduleAction.LocationsSelected -> {
                Tracer.log { "Schedule locations selected" }
                // first() throws on an empty set, so this action needs at least one location; the
                // region id comes from that first location only.
                locationEventRelay.handle(
                    LocationRegion(
                        locations = scheduleAction.locations,
                        region = null,
                        regionId = scheduleAction.locations.first().regionId
                    )
                )
            }
            is ScheduleAction.RegionSelected -> {
                Tracer.log { "Schedule region selected" }
                // A region selection carries no locations, only the region and its id.
                locationEventRelay.handle(
                    LocationRegion(
                        locations = Collections.emptySet(),
                        region = scheduleAction.region,
                        regionId = scheduleAction.region.id
                    )
                )
            }
            is ScheduleAction.DateSelected -> {
                Tracer.log { "Schedule date selected" }
                dateSelectEventRelay.handle(scheduleAction)
            }
            is ScheduleAction.InitialDate -> {
                Tracer.log { "Schedule date request -> ${scheduleAction}" }
                dateSelectEventRelay.handle(
                    ScheduleAction.DateSelected(
                        scheduleAction.date
                    )
                )
                // The date is pushed into the relay before collection starts. flowOf emits once,
                // so this makes one collection of scheduleUiFlow in coroutineScope. A later
                // InitialDate starts another collection next to it. Only here do the home-location
                // lookup, filter options and class requests begin.
                flowOf(Completion)
                    .flatMapLatest {
                        scheduleUiFlow.onEach { (date, classes, _) ->
                            classListEventSender.handle(date to classes)
                        }
                    }
                    .launchIn(coroutineScope)
            }
            is ScheduleAction.Refresh -> {
                Tracer.log { "Refresh schedule page" }
                // Marks the loading mode before the page request below; this branch does not set
                // it back.
                refreshController.mode = LoadMode.REFRESHING
                Tracer.log { "Load next paging event" }
                // Asks again for the full range from page 0. pageLoadFlow picks it up, and
                // scheduleUiFlow refetches with the current date, location and filter without
                // restarting the earlier stages.
                loadNextPageEventRelay.handle(
                    LoadNextPageEvent(
                        0,
                        Int.MAX_VALUE
                    )
                )
            }
            ScheduleAction.Load -> {
                Tracer.log { "Clear pending class list" }
                // The dialog is resent before the title, and each is skipped while still null.
                pendingDialog?.let {
                    scheduleStateCallback.handle(
                        it
                    )
                }
                pendingMessage?.let {
                    scheduleStateCallback.handle(
                        it
                    )
                }
            }
            // The home location picked when none was set; the schedule starts from it.
            is ScheduleAction.LocationSelected -> {
                Tracer.log { "Home location selected" }
                // Only the first of the chosen locations is stored as the home location.
                accountRepository.updateHomeLocation(scheduleAction.locations.first())
            }
            is ScheduleAction.UpdateHomeLocation -> {
                Tracer.log { "Update user Home Location" }
                accountRepository.updateHomeLocation(scheduleAction.location)
            }
            is ScheduleAction.FilterApplied -> {
                Tracer.log { "call to Navigate to Filter and Analytic" }
                // The tap is tracked before navigating to the filter screen with the given options
                // and filter.
                eventAnalytics.track(TapEvent.SCHEDULE_FILTER_TAPPED)
                Tracer.log { "FilterLocation -> $scheduleAction" }
                navigator.navigate(ScheduleFilterNavigation.create(scheduleAction.filterOptions, scheduleAction.filter))
            }
            else -> Tracer.error { "Unhandled schedule action -> $scheduleAction" }
        }
    }
}
