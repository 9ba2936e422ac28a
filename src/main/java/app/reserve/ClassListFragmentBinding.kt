package app.reserve

/** The view binding of ClassListFragment, which is injected into it rather than inflated. */
class ClassListFragmentBinding
