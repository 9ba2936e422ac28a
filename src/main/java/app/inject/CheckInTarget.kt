package app.inject

import androidx.fragment.app.Fragment

/** The check-in screen that CheckInTargetSubcomponent injects. */
class CheckInTarget : Fragment()
