package app.inject

/** What the about screen's state is shown through; AboutFragment is the one implementation. */
interface AboutStateCallback : Session
