package app.inject

/** The about screen under the name that SessionModule gives it; it is its own Session. */
interface SessionConfig : Session
