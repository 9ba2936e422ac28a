package app.ui.common

/**
 * Implementers draw the UI for one state value at a time: assigning state draws it, and render
 * assigns it.
 */
interface StateRenderer<State> {
    var state: State

    fun render(state: State) {
        this.state = state
    }
}
