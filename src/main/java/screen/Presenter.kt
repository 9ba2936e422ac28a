package screen

/** What PresenterModule hands out as the presenter: the screen itself. */
interface Presenter
