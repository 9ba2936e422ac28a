package app.reserve

/**
 * The schedule's name for a load mode: INITIALIZING for a first load, REFRESHING for a reload.
 */
typealias RefreshEvent = app.ui.common.LoadMode
