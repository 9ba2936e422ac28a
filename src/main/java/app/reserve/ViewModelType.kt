package app.reserve

/**
 * The relay of book-a-guest taps.
 */
typealias ViewModelType = app.injection.ViewModelType
