package app.injection

import androidx.fragment.app.Fragment

/** The details page of the class list. */
class ClassListDetails : Fragment()
