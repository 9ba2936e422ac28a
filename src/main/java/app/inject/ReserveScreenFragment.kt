package app.inject

import androidx.fragment.app.Fragment

/** The reserve screen, which ReserveModule binds as a Fragment and as its ReserveRepository. */
class ReserveScreenFragment : Fragment(), ReserveRepository
