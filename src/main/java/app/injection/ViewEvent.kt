package app.injection

/**
 * A message of ScopedViewModel, read by PresenterViewModel.
 */
class ViewEvent
