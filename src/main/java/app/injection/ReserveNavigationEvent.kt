package app.injection

/** The presenter of ActivitySubcomponent's reserve navigation. */
interface ReserveNavigationEvent
