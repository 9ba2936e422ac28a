package app.inject

import androidx.fragment.app.Fragment

/** The reserve screen that ReserveComponentInjector injects. */
class ReserveComponent : Fragment()
