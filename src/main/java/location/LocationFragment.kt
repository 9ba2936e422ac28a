package location

import androidx.fragment.app.Fragment

/** The location screen. */
class LocationFragment : Fragment()
