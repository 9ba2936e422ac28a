/*
 * Drives a filter-options screen for one filter dimension: instructors, class types or rooms. An
 * Init action stores the options, the working filter and the dimension. It then pushes a title and
 * a row list to the state holder and starts collecting row-selection messages. Each selected row
 * id is looked up in instructors, then classrooms, then class types, and the first match is
 * toggled in the working filter before the rows are rebuilt. ResetOptions clears only the current
 * dimension and CloseOptions navigates back. Init must run first, because the lateinit state is
 * set only there.
 */
package app.reserve

import android.content.res.Resources
import analytics.TapEvent
import analytics.EventAnalytics
import app.ui.components.InstructorRow
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.repository.models.Instructor
import com.caldano.gritty.repository.models.ScheduleFilterOptions
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.st8.R
import app.ui.adapter.Component
import app.ui.spacing.DividerRow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.ui.rows.FilterRow
import app.ui.rows.RowLabelEventRelay
import logging.Tracer

/**
 * Its state lives in the fields below and is shared between handleAction and the collector
 * launched in coroutineScope. A toggle assigns a new ScheduleFilter through copy rather than
 * editing lists in place.
 */
class FilterOptionsStateMachine(
    private val rowLabelEventRelay: RowLabelEventRelay,
    private val coroutineScope: CoroutineScope,
    private val navigator: Navigator,
    private val eventAnalytics: EventAnalytics,
    private val stateCallback: FilterOptionsStateHolder,
    private val resources: Resources
) {
    /**
     * Set only by Init. Reading it or the two fields below before the first Init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var scheduleFilterOptions: ScheduleFilterOptions
    /**
     * The working selection shown on screen. ResetOptions and each toggle replace it, and
     * copyCurrentScheduleFilter hands out copies of it.
     */
    private lateinit var currentScheduleFilter: ScheduleFilter
    private lateinit var filterType: FilterType
    /**
     * Collector started by the latest Init. It stays null until the first Init.
     */
    private var rowSelectionJob: Job? = null

    init {
        Tracer.markConstructor()
    }

    /**
     * Builds a new list on each call: one selectable row and then one divider for every option of
     * the given dimension, in option order. Three instructors give six components, and no options
     * give an empty list. A row is marked selected when the passed filter's list contains that
     * option, so selection depends on the options' equality.
     */
    fun buildFilterComponents(
        scheduleFilter: ScheduleFilter,
        scheduleFilterOptions: ScheduleFilterOptions,
        filterType: FilterType
    ): List<Component> {
        Tracer.mark()
        return ArrayList<Component>().apply {
            when (filterType) {
                FilterType.INSTRUCTOR -> {
                    Tracer.log { "FilterType.INSTRUCTOR" }
                    scheduleFilterOptions.instructors.forEachIndexed { index, instructor ->
                        add(
                            InstructorRow(
                                instructor,
                                scheduleFilter.instructors.contains(instructor),
                                R.style.Body2
                            )
                        )
                        // The index keeps each divider's text distinct, for example "Instructor
                        // Divider: 0" and "Instructor Divider: 1".
                        add(DividerRow("Instructor Divider: $index", leftIndentationDp = 16, rightIndentationDp = 16))
                    }
                }

                FilterType.CLASS_TYPE -> {
                    Tracer.log { "FilterType.CLASS_TYPE" }
                    // The label comes from the application instance's resources on every
                    // iteration, not from the injected resources.
                    scheduleFilterOptions.classTypes.forEachIndexed { index, classType ->
                        val classTypeLabel = GrittyApplication.getInstance().resources.getString(
                            R.string.class_type
                        )
                        // A class type without a name shows the label followed by its id. For id 7
                        // the text is the label, then ": 7".
                        add(
                            FilterRow(
                                classType.id,
                                classType.name ?: "$classTypeLabel: ${classType.id}",
                                scheduleFilter.classTypes.contains(classType),
                                textStyle = R.style.Body2,
                                horizontalPadding = 16
                            )
                        )
                        add(DividerRow("ClassType Divider: $index", leftIndentationDp = 16, rightIndentationDp = 16))
                    }
                }

                FilterType.ROOM -> {
                    Tracer.log { "FilterType.ROOM" }
                    // Room rows use the room name as it stands, with no fallback.
                    scheduleFilterOptions.classRooms.forEachIndexed { index, classRoom ->
                        add(
                            FilterRow(
                                classRoom.id,
                                classRoom.name,
                                scheduleFilter.rooms.contains(classRoom),
                                textStyle = R.style.Body2,
                                horizontalPadding = 16
                            )
                        )
                        add(DividerRow("Room Divider: $index", leftIndentationDp = 16, rightIndentationDp = 16))
                    }
                }
            }
            // Logs the whole list, which has two entries per option.
            Tracer.log { "components=$this" }
        }
    }

    /**
     * Returns a copy, so later toggles assign a new filter and do not change the returned value.
     */
    fun copyCurrentScheduleFilter(): ScheduleFilter {
        return currentScheduleFilter.copy()
    }

    /**
     * Init sets up state and the collector. CloseOptions and ResetOptions act on the state that
     * Init left.
     */
    fun handleAction(action: FilterOptionsAction) {
        Tracer.mark()
        when (action) {
            is FilterOptionsAction.Init -> {
                Tracer.log { "FilterOptionsAction.Init" }
                filterType = action.filterType
                scheduleFilterOptions = action.scheduleFilterOptions
                currentScheduleFilter = action.scheduleFilter

                // The title depends only on the dimension and is read from the injected resources.
                val titleText = when (action.filterType) {
                    FilterType.INSTRUCTOR -> resources.getString(R.string.all_instructors)
                    FilterType.CLASS_TYPE -> resources.getString(R.string.all_class_types)
                    FilterType.ROOM -> resources.getString(R.string.all_classrooms)
                }

                // Each Init makes two setState calls in a fixed order: the title first, then the
                // rows.
                stateCallback.setState(
                    FilterOptionsState.TitleUpdated(
                        title = titleText
                    )
                )

                stateCallback.setState(
                    FilterOptionsState.ComponentsUpdated(
                        components = buildFilterComponents(
                            currentScheduleFilter,
                            scheduleFilterOptions,
                            filterType
                        )
                    )
                )

                // Each Init cancels the earlier collector before starting its own, so every row
                // selection is handled once.
                rowSelectionJob?.cancel()
                rowSelectionJob = rowLabelEventRelay
                    .messages
                    .onEach { selectedRow ->
                        Tracer.log { "onEach: selectedRow=$selectedRow" }
                        // Row ids are matched against the option ids of every dimension, not only
                        // the one on screen.
                        val sLabelId = selectedRow.id

                        // Only the first matching instructor, classroom or class type is toggled.
                        val instructor =
                            scheduleFilterOptions.instructors.firstOrNull { instructor ->
                                instructor.id == sLabelId
                            }
                        // An instructor that is already selected is removed. Otherwise it is
                        // appended and the tap is tracked, so analytics fire only when something
                        // is added.
                        if (instructor != null) {
                            Tracer.log { "find instructor=$instructor" }
                            if (currentScheduleFilter.instructors.contains(instructor)) {
                                currentScheduleFilter =
                                    currentScheduleFilter.copy(instructors = currentScheduleFilter.instructors.filter { filteredInstructor: Instructor ->
                                        Tracer.log { "filter: Instructor=$filteredInstructor" }
                                        // Removal compares ids while the contains check uses
                                        // equality, so every entry with this id is dropped.
                                        filteredInstructor.id != instructor.id
                                    })
                            } else {
                                eventAnalytics.track(TapEvent.SCHEDULE_FILTER_INSTRUCTOR_TAPPED)
                                currentScheduleFilter =
                                    currentScheduleFilter.copy(instructors = currentScheduleFilter.instructors.toMutableList()
                                        .apply {
                                            // Appending keeps the selections in tap order.
                                            add(instructor)
                                        }
                                    )
                            }
                            // The rows are rebuilt from the new filter so the tapped row's
                            // selected state updates.
                            stateCallback.setState(
                                FilterOptionsState.ComponentsUpdated(
                                    buildFilterComponents(
                                        currentScheduleFilter,
                                        scheduleFilterOptions,
                                        filterType
                                    )
                                )
                            )
                            // Returning here skips the room and class-type lookups. An id of 5
                            // that matches both instructor 5 and room 5 toggles only the
                            // instructor.
                            return@onEach
                        }

                        val classRoom =
                            scheduleFilterOptions.classRooms.firstOrNull { classRoom ->
                                classRoom.id == sLabelId
                            }
                        // Rooms follow the same toggle rule: remove by id if present, otherwise
                        // append and track the tap.
                        if (classRoom != null) {
                            Tracer.log { "find classRoom=$classRoom" }
                            if (currentScheduleFilter.rooms.contains(classRoom)) {
                                currentScheduleFilter = currentScheduleFilter.copy(
                                    rooms = currentScheduleFilter.rooms.filter { filteredClassRoom ->
                                        Tracer.log { "filter: ClassRoom=$filteredClassRoom" }
                                        filteredClassRoom.id != classRoom.id
                                    })
                            } else {
                                eventAnalytics.track(TapEvent.SCHEDULE_FILTER_CLASSROOM_TAPPED)
                                currentScheduleFilter =
                                    this@FilterOptionsStateMachine.currentScheduleFilter.copy(
                                        rooms = this@FilterOptionsStateMachine.currentScheduleFilter.rooms.toMutableList()
                                            .apply {
                                                add(classRoom)
                                            }
                                    )
                            }
                            // The list is rebuilt for the current filterType. A matched room
                            // therefore changes the filter even when room rows are not on screen.
                            stateCallback.setState(
                                FilterOptionsState.ComponentsUpdated(
                                    buildFilterComponents(
                                        currentScheduleFilter,
                                        scheduleFilterOptions,
                                        filterType
                                    )
                                )
                            )
                            return@onEach
                        }

                        val classType =
                            scheduleFilterOptions.classTypes.firstOrNull { classType ->
                                classType.id == sLabelId
                            }
                        // Class types are checked last. An id that matches none of the three lists
                        // changes nothing and emits no state.
                        if (classType != null) {
                            Tracer.log { "find classTypes=$classType" }
                            if (currentScheduleFilter.classTypes.contains(classType)) {
                                currentScheduleFilter = currentScheduleFilter.copy(
                                    classTypes = currentScheduleFilter.classTypes.filter { filteredClassType ->
                                        Tracer.log { "filter: ClassType=$filteredClassType" }
                                        filteredClassType.id != classType.id
                                    })
                            } else {
                                eventAnalytics.track(TapEvent.SCHEDULE_FILTER_CLASS_TYPE_TAPPED)
                                currentScheduleFilter =
                                    currentScheduleFilter.copy(classTypes = currentScheduleFilter.classTypes.toMutableList()
                                        .apply {
                                            add(classType)
                                        }
                                    )
                            }
                            stateCallback.setState(
                                FilterOptionsState.ComponentsUpdated(
                                    buildFilterComponents(
                                        currentScheduleFilter,
                                        scheduleFilterOptions,
                                        filterType
                                    )
                                )
                            )
                        }
                    }
                    .launchIn(coroutineScope)
            }

            // The working filter is left as it is, and the collector is not cancelled here.
            FilterOptionsAction.CloseOptions -> {
                Tracer.log { "FilterOptionsAction.CloseOptions - navigator.navigateBack" }
                navigator.navigateBack()
            }

            FilterOptionsAction.ResetOptions -> {
                Tracer.log { "FilterOptionsAction.ResetOptions" }

                // Only the list for the current dimension is emptied. With filterType ROOM, two
                // instructors and three rooms, rooms becomes empty and the two instructors stay.
                currentScheduleFilter = copyCurrentScheduleFilter().copy(
                    instructors = if (filterType == FilterType.INSTRUCTOR) emptyList() else copyCurrentScheduleFilter().instructors,
                    rooms = if (filterType == FilterType.ROOM) emptyList() else copyCurrentScheduleFilter().rooms,
                    classTypes = if (filterType == FilterType.CLASS_TYPE) emptyList() else copyCurrentScheduleFilter().classTypes
                )

                // Rebuilding after the reset shows every row of this dimension as unselected.
                stateCallback.setState(
                    FilterOptionsState.ComponentsUpdated(
                        buildFilterComponents(
                            currentScheduleFilter,
                            scheduleFilterOptions,
                            filterType
                        )
                    )
                )
            }
        }
    }

    /**
     * Forwards to handleAction with no extra handling, so the two entry points behave the same.
     */
    fun submit(action: FilterOptionsAction) {
        handleAction(action)
    }
}
