package app.injection

/** The view model state that ClassListFragment is injected with. */
class ViewModelState
