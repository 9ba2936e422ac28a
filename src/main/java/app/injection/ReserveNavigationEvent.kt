package app.injection

/** The presenter of SnackbarComponentsFragment's reserve navigation. */
interface ReserveNavigationEvent
