/*
 * Fixed log text for setting the home state to the YIR message.
 */
package app.home.state

internal object YirMessageStateLog : () -> String {
    override fun invoke(): String {
        return "onEach: stateCallback.state = HomeState.YIRMessage"
    }
}
