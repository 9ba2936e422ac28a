package app.reserve

/**
 * The filter screen as ScheduleFilterStateMachine sees it: it shows each state it is given.
 */
interface ScheduleFilterStateCallback {
    /**
     * The one call through which the state machine reaches the filter screen.
     */
    fun update(state: ScheduleFilterState)
}
