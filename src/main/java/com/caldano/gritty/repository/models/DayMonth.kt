/*
 * Moves the receiver Calendar back to Monday, then forward one day at a time, building seven
 * DayWeek entries from Monday to Sunday. Each entry is marked selected when its date matches the
 * given dayWeek's date by isSame. The receiver is mutated and ends on that week's Sunday.
 */
package com.caldano.gritty.repository.models

import util.isSame
import java.util.Calendar

/**
 * Days of the week helper function
 */ fun Calendar.toDaysOfWeek(
    dayWeek: DayWeek? = null
): DaysOfWeek {
    // Set current instance of [java.util.Calendar] to MONDAY
    while (get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
        // Example: from a Thursday this runs three times, landing on the Monday.
        add(Calendar.DAY_OF_MONTH, -1)
    }
    val dayWeek1 = time.let {
        DayWeek(it, it.isSame(dayWeek?.date))
    }
    // Each step advances the shared Calendar, so the order of these blocks fixes Monday-to-Sunday
    // order.
    add(Calendar.DAY_OF_MONTH, 1)
    val dayWeek2 = time.let {
        DayWeek(it, it.isSame(dayWeek?.date))
    }
    add(Calendar.DAY_OF_MONTH, 1)
    val dayWeek3 = time.let {
        DayWeek(it, it.isSame(dayWeek?.date))
    }
    add(Calendar.DAY_OF_MONTH, 1)
    val dayWeek4 = time.let {
        DayWeek(it, it.isSame(dayWeek?.date))
    }
    add(Calendar.DAY_OF_MONTH, 1)
    val dayWeek5 = time.let {
        DayWeek(it, it.isSame(dayWeek?.date))
    }
    add(Calendar.DAY_OF_MONTH, 1)
    val dayWeek6 = time.let {
        DayWeek(it, it.isSame(dayWeek?.date))
    }
    add(Calendar.DAY_OF_MONTH, 1)
    val dayWeek7 = time.let {
        DayWeek(it, it.isSame(dayWeek?.date))
    }
    return DaysOfWeek(
        dayWeek1, dayWeek2, dayWeek3, dayWeek4, dayWeek5, dayWeek6, dayWeek7
    )
}
