/*
 * Exposes a writable filter options state; setState just assigns it.
 */
package app.reserve

interface FilterOptionsStateHolder {
    var state: FilterOptionsState
}

fun FilterOptionsStateHolder.setState(state: FilterOptionsState) {
    this.state = state
}
