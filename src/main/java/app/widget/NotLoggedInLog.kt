/*
 * Supplies the not-logged-in log text as a () -> String through one shared instance.
 */
package app.widget

internal class NotLoggedInLog : () -> String {
    override fun invoke(): String {
        return "update widget display, not logged in"
    }

    companion object {
        val instance = NotLoggedInLog()
    }
}
