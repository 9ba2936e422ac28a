package app.inject

import androidx.fragment.app.Fragment

/** The reserve screen that SixthInjectorBuilder injects. */
class ReserveComponent : Fragment()
