package app.di2

import androidx.fragment.app.Fragment
import app.reserve.ClassListFragment
import logging.Tracer

/** The module of the class list that the schedule filter navigates to. */
class ClassListFragmentModule {

    init {
        Tracer.log()
    }

    fun fragment(classListFragment: ClassListFragment): Fragment {
        Tracer.trace()
        // The class list fragment itself is the Fragment binding; nothing wraps it.
        return classListFragment
    }
}
