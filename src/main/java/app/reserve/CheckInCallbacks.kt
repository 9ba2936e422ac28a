package app.reserve

/** The screen's check-in callbacks, which ViewModelModule hands on as its CheckInListener. */
interface CheckInCallbacks : CheckInListener
