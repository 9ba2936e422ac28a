package app.ui.common

/**
 * The outcome of a user action, as a message to show.
 */
data class ActionState(val message: String)
