package app.reserve

/** The booking screen under the name that BookingModule gives it as the provider of its booking. */
interface BookingProvider
