package schedule

/** The schedule tab's presenter, which ScheduleModule takes from the ScheduleActivity. */
interface SchedulePresenter
