package app.reserve

/** The reservation details screen under the name that ReserveFragmentModule gives it. */
interface ReservationDetailsWrapper
