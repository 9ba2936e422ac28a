package app.inject

/** The time source that the purchased add-ons screen is given. */
interface Clock
