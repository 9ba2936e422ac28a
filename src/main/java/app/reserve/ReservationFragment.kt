package app.reserve

import androidx.fragment.app.Fragment

/** The reservation screen that ReservationSubcomponentBuilder injects. */
class ReservationFragment : Fragment()
