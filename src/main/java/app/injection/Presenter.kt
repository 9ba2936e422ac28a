package app.injection

/** The presenter that PresenterViewModel works for. */
interface Presenter
