package app.reserve

/**
 * The relay of book-a-guest taps.
 */
typealias BookGuestEventRelay = app.injection.BookGuestEventRelay
