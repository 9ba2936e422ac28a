package app.inject

/** The reserve screen's tracker, as ReserveModule.reservePresenter receives it. */
interface ReserveTracker
