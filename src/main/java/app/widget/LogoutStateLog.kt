/*
 * Function object returning fixed logout-state log text, with one shared instance.
 */
package app.widget

internal class LogoutStateLog : () -> String {
    override fun invoke(): String {
        return "WidgetState.LOGOUT"
    }

    companion object {
        val instance = LogoutStateLog()
    }
}
