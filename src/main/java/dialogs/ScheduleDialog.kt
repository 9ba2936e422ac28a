package dialogs

import androidx.fragment.app.DialogFragment

/** A dialog of the schedule. */
class ScheduleDialog : DialogFragment()
