package tracking

import androidx.fragment.app.Fragment

/** Loads the tracking settings. */
class TrackingLoaderFragment : Fragment()
