/*
 * Keeps a working schedule filter and turns user input into view updates. Init must run first,
 * since it sets the two lateinit fields that both relay collectors and every other action read.
 * Taps on a labelled row toggle an instructor, room or class type. "View all" events push an
 * options screen whose callback replaces the whole filter. Each change rebuilds the component list
 * from the filter and options and sends it with the filter's item count to the state callback,
 * while other actions post the filter to the event relay or close the navigator.
 */
package app.reserve

import analytics.TapEvent
import analytics.EventAnalytics
import app.reserve.ScheduleFilterState.FilterViewState
import com.caldano.gritty.repository.models.ClassRoom
import com.caldano.gritty.repository.models.ClassType
import com.caldano.gritty.repository.models.Instructor
import com.caldano.gritty.repository.models.ScheduleFilterOptions
import com.caldano.gritty.ui.navigation.Navigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.ui.rows.RowLabelEventRelay
import logging.Tracer

/**
 * The relays are only collected in init and not kept as fields, and every collector runs in the
 * given coroutine scope, so they stop when that scope is cancelled.
 */
class ScheduleFilterStateMachine(
    viewAllEventRelay: ViewAllEventRelay,
    rowLabelEventRelay: RowLabelEventRelay,
    private val navigator: Navigator,
    private val scheduleFilterUtil: FilterComponentBuilder,
    private val scheduleFilterEventRelay: ScheduleFilterEventRelay,
    private val stateCallback: ScheduleFilterStateCallback,
    private val eventAnalytics: EventAnalytics,
    private val coroutineScope: CoroutineScope
) {
    /**
     * Always replaced with a new copy and never changed in place, so a filter handed to the
     * options screen or the event relay does not change under it later.
     */
    private lateinit var currentScheduleFilter: ScheduleFilter
    /**
     * Set only by Init and only read after that; lookups by row id and every component build go
     * through it.
     */
    private lateinit var scheduleFilterOptions: ScheduleFilterOptions
    init {
        Tracer.start()
        // Each event carries the filter type to open; the options screen gets the current filter
        // and options at push time.
        viewAllEventRelay.eventFlow.onEach { filterType ->
            Tracer.log {
                "onEach: viewAllEventRelay.eventFlow filterType=${filterType} - navigator.push(FilterOptionsFragment)"
            }
            // The callback sets a copy of the returned filter as the new state and then rebuilds
            // the view, exactly as a row tap does.
            navigator.push(target = FilterOptionsFragment.newInstance(
                scheduleFilter = currentScheduleFilter,
                scheduleFilterOptions = scheduleFilterOptions,
                filterType = filterType,
                onOptionsChange = { newScheduleFilter ->
                    currentScheduleFilter = newScheduleFilter.copy()
                    val filterComponentList = scheduleFilterUtil.buildFilterComponents(
                            scheduleFilter = currentScheduleFilter,
                            scheduleFilterOptions = scheduleFilterOptions
                    )
                    stateCallback.update(
                            FilterViewState(
                                    filterComponentList = filterComponentList,
                                    numberOfFiltersTapped = currentScheduleFilter.itemCount
                            )
                    )
                }
            ))
        }.launchIn(coroutineScope)

        // A row id is matched against instructors first, then rooms, then class types; the first
        // list that holds the id handles the tap and the rest are skipped.
        rowLabelEventRelay.messages.onEach { filterLabelRow ->
            Tracer.log {
                "onEach: rowLabelEventRelay.eventFlow selection=${filterLabelRow}"
            }
            // Only the else branch exists, so every id takes this path.
            when(val id = filterLabelRow.id){
                else -> {
                    // An id absent from the options instructors leaves the filter as it is and
                    // falls through to the room lookup.
                    scheduleFilterOptions.instructors.find { it.id == id }?.let{ instructor ->
                        Tracer.log {
                            "find instructor=${instructor}"
                        }
                        // Membership is checked with equals on the whole object, but removal below
                        // compares only ids, so every selected entry with that id is dropped.
                        if(currentScheduleFilter.instructors.contains(instructor)){
                            // For selected ids [3, 7], tapping 7 builds [3]; tapping 3 again would
                            // build [7].
                            val instructorList = mutableListOf<Instructor>()
                            currentScheduleFilter.instructors.forEach {
                                Tracer.log {
                                    "filter: Instructor=${it}"
                                }
                                if(it.id != instructor.id){
                                    instructorList.add(it)
                                }
                            }
                            currentScheduleFilter = currentScheduleFilter.copy(
                                    instructors = instructorList
                            )
                        } else {
                            // Tracked only when an instructor is added, never when one is removed.
                            eventAnalytics.track(TapEvent.SCHEDULE_FILTER_INSTRUCTOR_TAPPED)
                            // A mutable copy, so the list held by the old filter is left
                            // unchanged.
                            val newInstructors = currentScheduleFilter.instructors.toMutableList().apply {
                                add(instructor)
                            }
                            currentScheduleFilter = currentScheduleFilter.copy(
                                    instructors = newInstructors
                            )
                        }
                        // The view is rebuilt from the whole filter, not patched, so the item
                        // count and components always match the current state.
                        val componentList = scheduleFilterUtil.buildFilterComponents(
                                scheduleFilter = currentScheduleFilter,
                                scheduleFilterOptions = scheduleFilterOptions
                        )
                        stateCallback.update(
                                FilterViewState(
                                        filterComponentList = componentList,
                                        numberOfFiltersTapped = currentScheduleFilter.itemCount
                                )
                        )
                        // Stops this event here so an id that is also a room or class type id is
                        // not toggled a second time.
                        return@onEach
                    }
                    // Same toggle as for instructors, applied to the filter's rooms list.
                    scheduleFilterOptions.classRooms.find { it.id == id }?.let{ classRoom ->
                        Tracer.log {
                            "find classRoom=${classRoom}"
                        }
                        // Equality check on the whole room object, while the removal loop below
                        // keeps every room whose id differs.
                        if(currentScheduleFilter.rooms.contains(classRoom)){
                            val classRoomList = mutableListOf<ClassRoom>()
                            currentScheduleFilter.rooms.forEach {
                                Tracer.log {
                                    "filter: ClassRoom=${it}"
                                }
                                if(it.id != classRoom.id){
                                    classRoomList.add(it)
                                }
                            }
                            currentScheduleFilter = currentScheduleFilter.copy(
                                    rooms = classRoomList
                            )
                        } else {
                            // Sent only on the add path.
                            eventAnalytics.track(TapEvent.SCHEDULE_FILTER_CLASSROOM_TAPPED)
                            val newClassrooms = currentScheduleFilter.rooms.toMutableList().apply {
                                add(classRoom)
                            }
                            currentScheduleFilter = currentScheduleFilter.copy(
                                    rooms = newClassrooms
                            )
                        }
                        val componentList = scheduleFilterUtil.buildFilterComponents(
                                scheduleFilter = currentScheduleFilter,
                                scheduleFilterOptions = scheduleFilterOptions
                        )
                        stateCallback.update(
                                FilterViewState(
                                        filterComponentList = componentList,
                                        numberOfFiltersTapped = currentScheduleFilter.itemCount
                                )
                        )
                        // Skips the class type lookup once a room has matched.
                        return@onEach
                    }
                    // Last lookup; an id found in none of the three options lists changes nothing
                    // and sends no update.
                    scheduleFilterOptions.classTypes.find { it.id == id }?.let { classType ->
                        Tracer.log {
                            "find classTypes=${classType}"
                        }
                        // Same equals check and id-based removal as the other two lists.
                        if(currentScheduleFilter.classTypes.contains(classType)) {
                            val classTypeList = mutableListOf<ClassType>()
                            currentScheduleFilter.classTypes.forEach {
                                Tracer.log {
                                    "filter: ClassType=${it}"
                                }
                                if(it.id != classType.id){
                                    classTypeList.add(it)
                                }
                            }
                            currentScheduleFilter = currentScheduleFilter.copy(
                                    classTypes = classTypeList
                            )
                        } else {
                            // Sent only when a class type is added.
                            eventAnalytics.track(TapEvent.SCHEDULE_FILTER_CLASS_TYPE_TAPPED)
                            val classTypes = currentScheduleFilter.classTypes.toMutableList().apply {
                                add(classType)
                            }
                            currentScheduleFilter = currentScheduleFilter.copy(
                                    classTypes = classTypes
                            )
                        }
                        val componentList = scheduleFilterUtil.buildFilterComponents(
                                scheduleFilter = currentScheduleFilter,
                                scheduleFilterOptions = scheduleFilterOptions
                        )
                        // The last branch needs no early return, since nothing follows it in the
                        // collector.
                        stateCallback.update(
                                FilterViewState(
                                        filterComponentList = componentList,
                                        numberOfFiltersTapped = currentScheduleFilter.itemCount
                                )
                        )
                    }
                }
            }
        }.launchIn(coroutineScope)
    }
    /**
     * Actions come from outside the relays; only Init and Apply change the working filter.
     */
    fun handleAction(action: ScheduleFilterAction){
        Tracer.stop()
        when(action) {
            is ScheduleFilterAction.Init -> {
                Tracer.log {
                    "ScheduleFilterAction.Init"
                }
                // Both inputs are copied so later edits here do not reach the caller's objects.
                currentScheduleFilter = action.scheduleFilter.copy()
                scheduleFilterOptions = action.scheduleFilterOptions.copy()
                // The first view state is sent as soon as the filter and options are set.
                val componentList = scheduleFilterUtil.buildFilterComponents(
                        scheduleFilter = currentScheduleFilter,
                        scheduleFilterOptions = scheduleFilterOptions
                )
                stateCallback.update(
                        FilterViewState(
                                filterComponentList = componentList,
                                numberOfFiltersTapped = currentScheduleFilter.itemCount
                        )
                )
            }
            // Closes without posting the filter, so edits made in this session are not sent to the
            // event relay.
            ScheduleFilterAction.Dismiss -> {
                Tracer.log {
                    "ScheduleFilterAction.CloseFilter"
                }
                navigator.close()
            }
            // Posts the current filter first and then closes, so the relay gets the final
            // selection before the screen goes away.
            ScheduleFilterAction.CloseOptions -> {
                Tracer.log {
                    "ScheduleFilterAction.ApplyFilter - postEvent ${currentScheduleFilter}"
                }
                scheduleFilterEventRelay.handle(currentScheduleFilter)
                navigator.close()
            }
            // Replaces the filter with a default ScheduleFilter() while keeping the options, so
            // the view shows every option unselected with the default item count.
            ScheduleFilterAction.Apply -> {
                Tracer.log {
                    "ScheduleFilterAction.ResetFilter"
                }
                currentScheduleFilter = ScheduleFilter()
                val componentList = scheduleFilterUtil.buildFilterComponents(
                        scheduleFilter = currentScheduleFilter,
                        scheduleFilterOptions = scheduleFilterOptions
                )
                stateCallback.update(
                    FilterViewState(
                        filterComponentList = componentList,
                        numberOfFiltersTapped = currentScheduleFilter.itemCount
                    )
                )
                Tracer.log {
                    "postEvent ${currentScheduleFilter}"
                }
                // The default filter is posted at once, but unlike CloseOptions the navigator
                // stays open.
                scheduleFilterEventRelay.handle(currentScheduleFilter)
            }
        }
    }
}
