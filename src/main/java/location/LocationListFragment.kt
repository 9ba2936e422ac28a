package location

import androidx.fragment.app.Fragment

/** The list of locations. */
class LocationListFragment : Fragment()
