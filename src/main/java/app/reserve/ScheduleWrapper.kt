package app.reserve

/** The schedule screen under the name that ScheduleModule gives it as its state callback. */
interface ScheduleWrapper
