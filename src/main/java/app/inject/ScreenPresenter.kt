package app.inject

/** A screen's presenter, as AppModule gives it for ScreenData and ScreenFragment is injected with it. */
interface ScreenPresenter
