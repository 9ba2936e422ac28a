package util

import java.util.Calendar
import java.util.Date

/**
 * True when other falls on the same calendar day as this date in the default time zone; false for
 * a null other.
 */
fun Date.isSame(other: Date?): Boolean {
    if (other == null) return false
    val day = Calendar.getInstance().apply { time = this@isSame }
    val otherDay = Calendar.getInstance().apply { time = other }
    // Comparing YEAR as well as DAY_OF_YEAR keeps the same day of different years apart.
    return day.get(Calendar.YEAR) == otherDay.get(Calendar.YEAR) &&
        day.get(Calendar.DAY_OF_YEAR) == otherDay.get(Calendar.DAY_OF_YEAR)
}
