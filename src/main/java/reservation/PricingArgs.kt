package reservation

/** The pricing screen as its module (ScheduleState) binds it by its arguments. */
interface PricingArgs
