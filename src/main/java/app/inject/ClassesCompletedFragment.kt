package app.inject

import androidx.fragment.app.Fragment

/** The classes-completed screen; it is also the state callback that its view model gets. */
class ClassesCompletedFragment : Fragment(), ClassesCompletedStateCallback
