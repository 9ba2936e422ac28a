package app.injection

/** The view model of FragmentTarget. */
interface LoadingEvent
