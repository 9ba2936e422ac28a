package schedule

import androidx.fragment.app.Fragment

/** The screen where a schedule is selected. */
class ScheduleSelection : Fragment()
