package com.caldano.gritty.ui.reserve

/**
 * The filter a user picks: instructors, class types and rooms.
 */
typealias FilterSelection = app.reserve.ScheduleFilter
