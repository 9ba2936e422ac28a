/*
 * Hands out a ScheduleSelection as a plain Fragment and returns the same instance; construction is
 * logged.
 */
package app.di2

import androidx.fragment.app.Fragment
import logging.Tracer
import schedule.ScheduleSelection

class ScheduleSelectionModule {

    init {
        Tracer.log()
    }

    fun fragment(scheduleSelection: ScheduleSelection): Fragment {
        Tracer.trace()
        return scheduleSelection
    }
}
