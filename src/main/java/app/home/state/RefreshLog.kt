/*
 * Fixed log text for a refresh seen in an onEach step.
 */
package app.home.state

internal object RefreshLog : () -> String {
    override fun invoke(): String {
        return "onEach: refresh"
    }
}
