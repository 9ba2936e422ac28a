package app.ui.common

/**
 * Implementers draw the UI for one state value at a time.
 */
interface StateRenderer<State> {
    fun render(state: State)
}
