package app.injection

/**
 * A state of the reserve view model; Repository carries them.
 */
class PresenterState
