/*
 * Fixed log text for the show variant of the loading event.
 */
package app.home.state

internal object LoadingShowLog : () -> String {
    override fun invoke() = "LoadingEvent.SHOW"
}
