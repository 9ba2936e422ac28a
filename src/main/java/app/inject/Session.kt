package app.inject

/** The about screen as its view model sees it, under the name that SessionModule gives it. */
interface Session
